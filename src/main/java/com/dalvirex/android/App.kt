package com.dalvirex.android

import android.app.Application
import app.core.ConfigUploadTask
import app.core.CrashHandler
import app.core.SessionTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Starts the crash log, the session timer and the start-up traces. */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler())
        SessionTracker.setup(this)
        // ConfigUploadTask logs its own failures
        CoroutineScope(Dispatchers.IO).launch { ConfigUploadTask.upload(this@App) }
    }
}
