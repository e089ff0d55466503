package app.ui

import android.widget.SeekBar

/** Seeks when the user lets go of the bar; the bar runs 0..100 over the track's positionMs. */
class PlaybackSeekListener(private val sheet: PlaybackFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        sheet.viewModel.service?.player?.seekTo((seekBar.progress * sheet.getPositionMs() / 100).toInt())
    }
}
