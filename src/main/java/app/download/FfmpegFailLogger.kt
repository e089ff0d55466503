/*
 * Logs a fixed failure line when invoked and ignores the throwable.
 */
package app.download

import app.logging.Logger

object FfmpegFailLogger : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        Logger.e("FFmpegKit fail.")
    }
}
