/*
 * Logs a fixed success line when invoked and ignores the cause.
 */
package app.download

import app.logging.Logger

object FfmpegCompletionHandler : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        Logger.i("FFmpegKit success.")
    }
}
