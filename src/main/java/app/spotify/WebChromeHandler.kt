/*
 * Passes web view callbacks to MainViewModel. Load progress updates the progress flow and
 * navigation flags, and rechecks login once the page is ready. Permission requests are granted for
 * a single host only, and page console output goes to the app log.
 */
package app.spotify

import android.webkit.ConsoleMessage
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.logging.Logger
import com.dalvirex.android.viewModel.WebViewState

class WebChromeHandler(private val viewModel: MainViewModel) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        Logger.d("onProgressChanged", newProgress.toString())
        viewModel.progress.value = newProgress
        if (newProgress != 100) {
            WebViewState.Loading(newProgress)
        }

        // Once pageReady is set, every progress tick starts another login check.
        if (viewModel.pageReady) {
            viewModel.checkLoginStatus()
        }

        // 回调 WebView 是否可后退 / 前进
        viewModel.webOperator.updateNavigationState { canBack, canForward ->
            viewModel.canGoBack.value = canBack
            viewModel.canGoForward.value = canForward
        }
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        // Exact case-insensitive host match. That host gets every resource it asked for;
        // subdomains and all other hosts are denied.
        if (request.origin.host.equals("open.spotify.com", ignoreCase = true)) {
            request.grant(request.resources)
        } else {
            request.deny()
        }
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        Logger.i("WebViewJS ${consoleMessage.sourceId()}:${consoleMessage.lineNumber()} ${consoleMessage.message()}")
        // Returning true marks the message as handled, so WebView does not log it itself.
        return true
    }

}
