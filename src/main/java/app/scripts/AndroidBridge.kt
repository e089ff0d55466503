package app.scripts

import android.webkit.JavascriptInterface
import app.core.QueryType
import com.dalvirex.android.interfaceimpl.InterceptedRequest
import org.json.JSONObject

/**
 * What the page's scripts call as window.AndroidBridge: the track-list script's answer or error,
 * the fetch hook's record of a page request, and the login check's answer.
 */
class AndroidBridge(private val session: SpotifySession) {

    @JavascriptInterface
    fun onTrackList(json: String) {
        session.trackListDeferred?.complete(json)
    }

    @JavascriptInterface
    fun onError(message: String) {
        session.trackListDeferred?.completeExceptionally(Exception(message))
    }

    /**
     * A request the page made to the query API. The page's own track-list query for a page type
     * (the operation DefaultQuery names for it) is kept with its headers, for fetchTrackList.
     */
    @JavascriptInterface
    fun onRequest(url: String, headers: String, body: String) {
        val operation = JSONObject(body).optString("operationName")
        val query = DefaultQuery.entries.firstOrNull {
            JSONObject(it.query).getString("operationName") == operation
        } ?: return
        val type = QueryType.valueOf(query.name)
        val headerJson = JSONObject(headers)
        session.headers = headerJson.keys().asSequence().associateWith { headerJson.getString(it) }
        session.interceptedRequests[type] = InterceptedRequest(url, body, type)
    }

    @JavascriptInterface
    fun onLoginState(loggedIn: Boolean) {
        session.loginDeferred?.complete(loggedIn)
    }
}
