package app.ui

import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Once the release notes have loaded, sizes the web view to the page's height.
 */
class PageWebViewClient(private val webView: WebView) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        view.evaluateJavascript("document.body.scrollHeight", WebViewHeightCallback(view, webView, this))
    }
}
