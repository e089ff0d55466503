/*
 * Holds UI state for a page built around an embedded web view: load and parse progress, navigation
 * flags, login flags and the fetched playlist. Other code writes the public mutable flows, and
 * observers read the read-only views. awaitPageLoaded waits for pageReady, then rechecks login and
 * settles loginState. Login checks use the operator bound on SpotifyTrackFetcher, while page loads
 * and headers use the webOperator field.
 */
package app.spotify

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.QueryType
import app.scripts.LoginCheckCoroutine
import app.scripts.SpotifySession
import app.spotify2.SpotifyTrackFetcher
import com.dalvirex.android.trackBean.SpotifyPlaylist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainViewModel : ViewModel() {
    /**
     * Must be assigned before loadUrl, applicationLogin or any WebChromeHandler progress callback,
     * since it is lateinit.
     */
    lateinit var webOperator: SpotifySession
    val progress = MutableStateFlow(0)
    val parseProgress = MutableStateFlow(0)
    val canGoBack = MutableStateFlow(false)
    val canGoForward = MutableStateFlow(false)
    /**
     * Starts true, so the account counts as usable until the first checkLoginStatus result
     * replaces it.
     */
    val isLoggedIn = MutableStateFlow(true) // 账户是否可用
    val playlistData = MutableStateFlow<SpotifyPlaylist?>(null)
    /**
     * While true, the next awaitPageLoaded leaves loginState unchanged, then clears this flag.
     */
    var loginPending = false
    var pageReady = false
    val loginLoading = MutableStateFlow(false)
    val loginState = MutableStateFlow(LoginState.NOT_LOGIN)

    /**
     * Read-only views over the mutable flows above, emitting the same values.
     */
    val progressFlow: StateFlow<Int> = progress
    val parseProgressFlow: StateFlow<Int> = parseProgress
    val canGoBackFlow: StateFlow<Boolean> = canGoBack
    val canGoForwardFlow: StateFlow<Boolean> = canGoForward
    val isLoggedInFlow: StateFlow<Boolean> = isLoggedIn
    val playlistDataFlow: StateFlow<SpotifyPlaylist?> = playlistData

    fun checkLoginStatus() {
        viewModelScope.launch {
            // If no operator is bound, the launched coroutine fails with IllegalStateException and
            // isLoggedIn keeps its old value.
            val operator = SpotifyTrackFetcher.webOperator ?: throw IllegalStateException("WebOperator not bound!")
            val loginFlag = withContext(Dispatchers.Main) {
                operator.LoginCheckCoroutine()
            }
            isLoggedIn.value = loginFlag
        }
    }

    fun extractPlaylistId(playlistUrl: String, urlType: QueryType): String? {
        val type = "/${urlType.toString().lowercase()}/"
        val id = playlistUrl.split(type).getOrNull(1)?.split("?")?.first()
        return id
    }

    /** Signs in to the service's query API with the token the user gave, for the page's track-list requests. */
    fun applicationLogin(token: String) {
        webOperator.headers = webOperator.headers.orEmpty() + ("authorization" to "Bearer $token")
    }

    fun loadUrl(url: String) {
        webOperator.webView?.loadUrl(url)
    }

    suspend fun awaitPageLoaded() {
        // Polls every 500 ms until other code sets pageReady, with no timeout.
        while (!pageReady) {
            delay(500)
        }
        checkLoginStatus()
        pageReady = true
        loginLoading.value = false
        // loginPending is read before it is cleared, so one pending login suppresses exactly one
        // success update.
        if (!loginPending) loginState.value = LoginState.LOGIN_SUCCESS
        loginPending = false
    }
}
