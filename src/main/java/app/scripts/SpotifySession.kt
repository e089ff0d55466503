package app.scripts

import android.app.Application
import android.content.Context
import android.webkit.WebView
import androidx.lifecycle.AndroidViewModel
import app.core.QueryType
import app.download.TaskStatus
import app.spotify2.SpotifyTrackFetcher
import com.dalvirex.android.interfaceimpl.InterceptedRequest
import com.dalvirex.android.trackBean.SpotifyPlaylist
import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The home tab's web player: its WebView, what the page's own requests showed (headers and request
 * bodies by page type), the scripts run in it, and the deferreds their answers complete through
 * AndroidBridge.
 */
class SpotifySession(application: Application) : AndroidViewModel(application) {
    var webView: WebView? = null
    var context: Context? = application
    @Volatile
    var headers: Map<String, String>? = null
    val interceptedRequests = ConcurrentHashMap<QueryType, InterceptedRequest>()
    @Volatile
    var trackListDeferred: CompletableDeferred<Any?>? = null
    @Volatile
    var loginDeferred: CompletableDeferred<Boolean>? = null

    /** Tasks waiting or running, the count the download tab's badge shows. */
    val downloadCount: Flow<Int> = SpotifyTrackFetcher.downloadQueue.tasksState.map { tasks ->
        tasks.count { it.status == TaskStatus.WAITING || it.status == TaskStatus.RUNNING }
    }

    fun evaluateJs(script: String) {
        webView?.evaluateJavascript(script, null)
    }

    /** One page of a track list: the page script's JSON answer read as a SpotifyPlaylist. */
    suspend fun getTrackList(id: String, type: QueryType, offset: Int, limit: Int, url: String): SpotifyPlaylist? {
        val json = fetchTrackList(type, id, offset, limit, url) as String?
        return Gson().fromJson(json, SpotifyPlaylist::class.java)
    }

    fun updateNavigationState(onState: (canGoBack: Boolean, canGoForward: Boolean) -> Unit) {
        val view = webView ?: return
        onState(view.canGoBack(), view.canGoForward())
    }
}
