package app.logging

import android.util.Log

/** The app's one log: every class logs through it. */
object Logger {
    private const val TAG = "MusicConverter"

    @JvmStatic fun d(msg: String) { Log.d(TAG, msg) }
    @JvmStatic fun d(tag: String, msg: String) { Log.d(tag, msg) }
    @JvmStatic fun i(msg: String) { Log.i(TAG, msg) }
    @JvmStatic fun w(msg: String) { Log.w(TAG, msg) }
    @JvmStatic fun e(msg: String) { Log.e(TAG, msg) }
    @JvmStatic fun e(msg: String, tr: Throwable?) { Log.e(TAG, msg, tr) }
}
