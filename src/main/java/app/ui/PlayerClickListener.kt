/*
 * Routes playback button clicks by mode: 0 toggles play, 1 and 2 skip forward or back only if a
 * service is present, and others close.
 */
package app.ui

import android.view.View

class PlayerClickListener(
    private val host: PlaybackFragment,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> host.viewModel.togglePlayback(null)
            1 -> host.viewModel.service?.playNext()
            2 -> host.viewModel.service?.playPrevious()
            else -> host.dismiss()
        }
    }
}
