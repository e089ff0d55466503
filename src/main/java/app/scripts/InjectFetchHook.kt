package app.scripts

/**
 * Wraps the page's fetch, once per page, so that each POST with a JSON body to the query API is
 * reported to AndroidBridge.onRequest with its URL, headers and body before it goes out.
 */
fun SpotifySession.injectFetchHook() {
    evaluateJs(FETCH_HOOK_JS)
}

private val FETCH_HOOK_JS = """
    (function() {
        if (window.__fetchHooked) return;
        window.__fetchHooked = true;
        const originalFetch = window.fetch;
        window.fetch = function(input, init) {
            try {
                const url = input instanceof Request ? input.url : String(input);
                const method = (init && init.method) || 'GET';
                const body = init && init.body;
                if (url.indexOf('/pathfinder/') !== -1 && method.toUpperCase() === 'POST' && typeof body === 'string') {
                    JSON.parse(body);
                    const headers = {};
                    new Headers((init && init.headers) || {}).forEach(function(value, key) { headers[key] = value; });
                    AndroidBridge.onRequest(url, JSON.stringify(headers), body);
                }
            } catch (e) {
                console.log("fetch hook: " + e);
            }
            return originalFetch.apply(this, arguments);
        };
    })();
""".trimIndent()
