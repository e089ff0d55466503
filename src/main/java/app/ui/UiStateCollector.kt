package app.ui

import android.os.Bundle
import android.view.View
import app.core.StringRes
import app.net.ToastUtil
import app.spotify.LoginState
import com.dalvirex.android.trackBean.SpotifyPlaylist
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.logging.Logger

/**
 * A [FlowCollector] that handles various UI states and updates corresponding views.
 *
 * This class collects different types of UI state flows (progress, enabled state, parse results, etc.)
 * and updates the UI accordingly based on the type specified.
 *
 * @param kind An integer representing the type of UI state to handle: 0 for progress flow.
 * @property fragment A reference to the HomeFragment that contains the views to be updated.
 */
class UiStateCollector(
    private val fragment: HomeFragment,
    private val kind: Int
) : FlowCollector<Any?> {


    /**
     * The cast depends on kind: 0 and kinds above 5 take Int, 1, 2 and 4 take Boolean, 3 takes a
     * nullable playlist, and 5 takes LoginState. A mismatched value throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                handleProgress(value as Int)
            }
            1 -> {
                setControlsEnabled(value as Boolean)
            }
            2 -> {
                setControlsEnabled(value as Boolean)
            }
            3 -> {
                // A null result only hides the parser layout. No dialog is shown and no trace is
                // sent.
                val result = value as SpotifyPlaylist?
                if (result != null) {
                    Logger.i("parser tracks: ${result.tracks.items.size}")
                    val bundle = Bundle()
                    bundle.putParcelable("playlist", result)
                    val dialog = PlaylistDialogFragment()
                    dialog.arguments = bundle
                    dialog.show(fragment.childFragmentManager, "CustomDialog")
                    val url = fragment.currentUrl
                    val trackCount = result.tracks.items.size
                    // Milliseconds since the parse started. For example, a start 1200 ms ago gives
                    // 1200.
                    val duration = System.currentTimeMillis() - fragment.parseStartTime
                    val content = JSONObject()
                    content.put("url", url)
                    content.put("urlType", "Track")
                    content.put("trackCount", trackCount)
                    content.put("duration", duration)
                    content.put("urlFrom", "webplayer")
                    val traceMessage = JSONObject()
                    traceMessage.put("type", "PARSE_URL")
                    traceMessage.put("content", content)
                    // The trace goes out in its own Default scope, so it is not cancelled with the
                    // fragment.
                    CoroutineScope(Dispatchers.Default).launch {
                        sendParseTrace(fragment, traceMessage)
                    }
                }
                // This runs for both null and non-null results.
                fragment.binding.parseingProgress.visibility = View.GONE
            }
            4 -> {
                setControlsEnabled(value as Boolean)
            }
            5 -> {
                val loginStatus = value as LoginState
                // Any other status leaves the views unchanged. Success leaves the parse button as it is.
                if(loginStatus == LoginState.LOGIN_ERROR){
                    fragment.binding.webView.visibility = View.GONE
                    fragment.binding.netError.visibility = View.VISIBLE
                    fragment.binding.actionDown.visibility = View.GONE
                }else if(loginStatus == LoginState.LOGIN_SUCCESS){
                    fragment.binding.webView.visibility = View.VISIBLE
                    fragment.binding.netError.visibility = View.GONE
                }
            }
            else -> {
                handleProgress(value as Int)
            }
        }
    }

    /**
     * Kind 0 drives the page progress bar. Every other kind reaching here drives the parser bar,
     * where a negative value means the parse failed and hides the layout.
     */
    private suspend fun handleProgress(progress: Int) {
        when (kind) {
            0 -> fragment.updateProgressBar(progress)
            else -> {
                Logger.d("parserProgress: $progress")
                fragment.binding.parserProgress.progress = progress
                if(progress < 0){
                    Logger.e("parser error: $progress")
                    fragment.binding.parseingProgress.visibility = View.GONE
                    ToastUtil.showToast(fragment.requireContext(),StringRes.parser_fail)
                }
            }
        }
    }

    /**
     * Enables or disables the corresponding control based on the flow type.
     * @param isEnabled True to enable the control, false to disable it.
     */
    private fun setControlsEnabled(isEnabled: Boolean) {
        // Kind 4 falls to the else branch and controls the refresh spinner.
        when (kind) {
            1 -> fragment.binding.arrowLeft.isEnabled = isEnabled
            2 -> fragment.binding.arrowRight.isEnabled = isEnabled
            else -> fragment.binding.swipeRefreshLayout.isRefreshing = isEnabled
        }
    }
}
