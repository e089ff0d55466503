package app.ui

import android.widget.ProgressBar
import kotlinx.coroutines.delay

internal suspend fun animateProgressLambda(maxProgress: Int, bar: ProgressBar) {
    val delayTime = 50L
    val steps = 100
    repeat(steps) { step ->
        delay(delayTime)
        // Integer steps reach exactly maxProgress. For example, 250 goes 2, 5, ... 250 over about
        // 5 seconds.
        bar.progress = (step + 1) * maxProgress / steps
    }
}
