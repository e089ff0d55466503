/*
 * Raises a progress bar to a target value in 100 steps spaced 50 ms apart.
 */
package app.ui

import android.widget.ProgressBar
import kotlinx.coroutines.delay

class ProgressAnimator(
    private val targetProgress: Int,
    private val progressBar: ProgressBar
) {
    suspend fun run() {
        val steps = 100
        val delayTime = 50L

        for (i in 0 until steps) {
            delay(delayTime)
            // Multiplying before dividing keeps the integer steps even: with a target of 80, step
            // 1 gives 0, step 50 gives 40 and step 100 gives exactly 80.
            val newProgress = (i + 1) * targetProgress / steps
            progressBar.setProgress(newProgress)
        }
    }
}
