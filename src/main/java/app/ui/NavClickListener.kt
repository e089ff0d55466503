/*
 * Handles clicks on the home screen's controls, choosing what to do from the action code fixed at
 * construction. Most codes steer the fragment's web view: the home page, back, forward, or the
 * login page. Code 3 classifies the web view's current URL by content type. When a type is found,
 * it clears earlier playlist data and starts a fetch in the view model's scope. It also resets the
 * parse progress bar, shows the progress view, and records the start time and URL on the fragment.
 * URLs with no matching type only show a toast.
 */
package app.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import app.core.QueryType
import app.core.StringRes
import app.net.ToastUtil
import app.spotify.PlaylistFetch
import app.logging.Logger
import kotlinx.coroutines.launch

class NavClickListener(
        private val owner: HomeFragment,
        private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (this.action) {
            // home
            0 -> {
                owner.viewModel.loadUrl("https://open.spotify.com/")
            }

            // back
            1 -> {
                owner.viewModel.webOperator.webView?.goBack()
            }

            // forward
            2 -> {
                owner.viewModel.webOperator.webView?.goForward()
            }

            // parse the current page and start fetching it
            3 -> {
                val url = owner.binding.webView.url

                // The lambda is called at once with the current URL. A null URL or a search page
                // gives null without checking any pattern.
                val queryType: QueryType? = { url: String? ->
                    if (url == null || url.startsWith("https://open.spotify.com/search")) {
                        null
                    } else {
                        val mapTypeFormat = hashMapOf<QueryType, String>(
                                QueryType.Playlist to "https://open.spotify.com/.*/playlist/.*",
                                QueryType.Show to "https://open.spotify.com/.*/show/.*",
                                QueryType.Artist to "https://open.spotify.com/.*/artist/.*",
                                QueryType.Album to "https://open.spotify.com/.*/album/.*",
                                QueryType.Track to "https://open.spotify.com/.*/track/.*",
                                QueryType.Episode to "https://open.spotify.com/.*/episode/.*",
                        )
                        var queryType: QueryType? = null
                        // Iteration stops at the first type whose pattern matches. HashMap gives
                        // no fixed order, so the result depends on only one pattern matching.
                        for ((type, match) in mapTypeFormat) {
                            queryType = url?.let {
                                val array = match.split(".*")
                                if (it.indexOf(array[0]) != -1 && it.indexOf(array[1]) != -1) {
                                    type
                                } else {
                                    null
                                }
                            }
                            if (queryType != null) {
                                break
                            }
                        }

                        queryType
                    }
                }(url)
                Logger.i("parser url ${owner.binding.webView.url}")
                if (queryType != null) {
                    val url = owner.binding.webView.url!!
                    owner.viewModel.playlistData.value = null
                    owner.viewModel.viewModelScope.launch { PlaylistFetch(owner.viewModel, url, queryType) }
                    owner.binding.parserProgress.progress = 0
                    owner.binding.parseingProgress.visibility = View.VISIBLE
                    owner.parseStartTime = System.currentTimeMillis()
                    owner.currentUrl = owner.binding.webView.url
                } else {
                    ToastUtil.showToast(owner.requireContext(), StringRes.urlNotSupported)
                }
            }

            // reset to home
            4 -> {
                owner.viewModel.loadUrl("https://open.spotify.com/")
            }

            // login from the tip
            5, 6 -> {
                owner.binding.loginTip.visibility = View.GONE
                owner.viewModel.loadUrl("https://accounts.spotify.com/login")
            }

            else -> {
                // With an unknown action code, the login page opens only when the app name label
                // differs from the app title string.
                if (owner.binding.appName.text != owner.resources.getString(StringRes.app_title)) {
                    owner.viewModel.loadUrl("https://accounts.spotify.com/login")
                }
            }
        }
    }
}
