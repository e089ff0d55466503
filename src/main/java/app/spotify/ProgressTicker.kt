/*
 * Reports 5, 10 … 95 every 200 ms: 19 steps over 3.8 seconds.
 */
package app.spotify

import kotlinx.coroutines.delay

suspend fun ProgressTicker(onProgress: (Int) -> Unit) {
    var percent = 0
    while (percent < 95) {
        delay(200)
        percent += 5
        onProgress(percent)
    }
}
