package app.logging

import android.util.Log
import java.io.File

/** The app's one log: every class logs through it, to logcat and to the file feedback attaches. */
object Logger {
    private const val TAG = "MusicConverter"

    /** The plain log file in the "logs" folder, set once at start by App; null logs to logcat only. */
    @JvmStatic var file: File? = null

    @JvmStatic fun d(msg: String) { Log.d(TAG, msg); append("D", TAG, msg) }
    @JvmStatic fun d(tag: String, msg: String) { Log.d(tag, msg); append("D", tag, msg) }
    @JvmStatic fun i(msg: String) { Log.i(TAG, msg); append("I", TAG, msg) }
    @JvmStatic fun w(msg: String) { Log.w(TAG, msg); append("W", TAG, msg) }
    @JvmStatic fun e(msg: String) { Log.e(TAG, msg); append("E", TAG, msg) }
    @JvmStatic fun e(msg: String, tr: Throwable?) {
        Log.e(TAG, msg, tr)
        append("E", TAG, if (tr == null) msg else msg + "\n" + Log.getStackTraceString(tr))
    }

    /** A line that cannot be written is lost, not thrown at the caller. */
    @Synchronized private fun append(level: String, tag: String, msg: String) {
        runCatching { file?.appendText("$level/$tag: $msg\n") }
    }
}
