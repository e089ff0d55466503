package app.download

import app.logging.Logger
import kotlinx.coroutines.CancellableContinuation

class FfmpegCallbacks(
    private val continuation: CancellableContinuation<Boolean>
) : u2.i_2, u2.n_2 {

    /**
     * Resumes only while active, so this is ignored if the log line below already resumed.
     */
    override fun a(session: u2.h_2) {
        if (u2.u.isSuccess(session.j)) {
            Logger.i("FFmpegKit success")
            if (continuation.isActive)
                continuation.resume(true, FfmpegCompletionHandler)
        } else {
            Logger.e("FFmpegKit fail: ${session.k}")
            if (continuation.isActive)
                continuation.resume(false, FfmpegFailLogger)
        }

    }

    override fun b(log: u2.m_2) {
        val msg = log.c
        Logger.i("FFmpegKit log: $msg")
        if (msg.contains("muxing overhead")) {
            // Resumes true as soon as a log line mentions "muxing overhead", possibly before the
            // session callback.
            continuation.resume(true, FFmpegSuccessLogger)
        }
    }
}
