/*
 * Logs a fixed success message on each call and ignores the Throwable it receives.
 */
package app.download

import app.logging.Logger

object FFmpegSuccessLogger : Function1<Throwable, Unit> {

    override fun invoke(value: Throwable) {
        Logger.i("FFmpegKit success.")
    }
}
