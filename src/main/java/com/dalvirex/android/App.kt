package com.dalvirex.android

import android.app.Application
import app.core.ConfigUploadTask
import app.core.CrashHandler
import app.core.SessionTracker
import app.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Starts the log file, the crash log, the session timer and the start-up traces. */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        Logger.file = getExternalFilesDir(null)?.resolve("logs")?.apply { mkdirs() }?.resolve("app.log")
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler())
        SessionTracker.setup(this)
        // ConfigUploadTask logs its own failures
        CoroutineScope(Dispatchers.IO).launch { ConfigUploadTask.upload(this@App) }
    }
}
