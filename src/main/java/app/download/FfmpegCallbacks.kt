package app.download

import app.logging.Logger
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback
import com.arthenica.ffmpegkit.Log
import com.arthenica.ffmpegkit.LogCallback
import com.arthenica.ffmpegkit.ReturnCode
import kotlinx.coroutines.CancellableContinuation

class FfmpegCallbacks(
    private val continuation: CancellableContinuation<Boolean>
) : FFmpegSessionCompleteCallback, LogCallback {

    /**
     * Resumes only while active, so this is ignored if the log line below already resumed.
     */
    override fun apply(session: FFmpegSession) {
        if (ReturnCode.isSuccess(session.returnCode)) {
            Logger.i("FFmpegKit success")
            if (continuation.isActive)
                continuation.resume(true, FFmpegSuccessLogger)
        } else {
            Logger.e("FFmpegKit fail: ${session.failStackTrace}")
            if (continuation.isActive)
                continuation.resume(false, FfmpegFailLogger)
        }

    }

    override fun apply(log: Log) {
        val msg = log.message
        Logger.i("FFmpegKit log: $msg")
        if (msg.contains("muxing overhead") && continuation.isActive) {
            // Resumes true as soon as a log line mentions "muxing overhead", possibly before the
            // session callback; once either has resumed, a later line is ignored.
            continuation.resume(true, FFmpegSuccessLogger)
        }
    }
}
