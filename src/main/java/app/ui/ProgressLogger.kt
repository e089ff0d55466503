/*
 * Writes each reported progress value to the debug log.
 */
package app.ui

import app.logging.Logger

object ProgressLogger : (Int) -> Unit {
    override fun invoke(progress: Int) {
        Logger.d("currentProgress ms $progress")
    }
}
