/*
 * Updates a PlaybackFragment's controls from observed values, with kind deciding how each value is
 * read: kind 0 casts it to Boolean and switches the play or pause icon. Any other kind casts it to
 * Int milliseconds and sets the seek bar and the time label.
 */
package app.ui

import app.core.DrawableIds
import app.logging.Logger

class PlayerSheetObserver(
    private val sheet: PlaybackFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {

                val isPlaying = value as Boolean
                sheet.getBinding().playButton.setImageResource(if (isPlaying) DrawableIds.pause else DrawableIds.play)
            }

            else -> {

                val currentProgress = value as Int
                Logger.d("PlayerBottomSheet currentProgress ms $currentProgress")
                // Percent of getPositionMs: 30000 against 120000 gives 25. When getPositionMs is 0
                // or less, the bar is set to 0 without dividing.
                val progress = if (sheet.getPositionMs() > 0) {
                    (currentProgress * 100 / sheet.getPositionMs()).toInt()
                } else 0
                Logger.d("PlayerBottomSheet progress  $progress")
                sheet.getBinding().seekBar.progress = progress
                // The label is formatted from currentProgress plus 1000 ms.
                sheet.getBinding().processText.text = PlaybackFragment.formatTime(currentProgress.toLong() + 1000)
            }
        }
    }
}
