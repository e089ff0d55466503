/*
 * Measures time from setup until the app goes to the background and stores it as "duration" in the
 * "app_settings" preferences. setup records the start time and registers ActivityTracker,
 * ForegroundObserver and ConfigChangeListener, which all change the public counter and flag and
 * call back into this class. Each allowed save overwrites the previous value.
 */
package app.core

import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner

class SessionTracker {
    companion object {
        @Volatile
        private var instance: SessionTracker? = null

        /**
         * Must run before any callback fires, since saveSessionDuration needs application set;
         * each call replaces the stored instance.
         */
        fun setup(application: Application) {
            instance = SessionTracker().apply {
                this.setup(application)
            }
        }
    }

    /**
     * Set only in setup and never reset on foreground, so the duration always counts from setup:
     * setup at 1000 ms and background at 61000 ms stores 60000.
     */
    private var startTimeMillis: Long = 0
    var startedActivityCount = 0 // 用来跟踪前台 Activity 的数量
    var configChanging = false
    private var application: Context? = null

    private val lifecycleObserver = ForegroundObserver(this)

    private fun setup(application: Application) {
        this.application = application.applicationContext
        this.startTimeMillis = System.currentTimeMillis()
        application.registerActivityLifecycleCallbacks(ActivityTracker(this))
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        application.registerComponentCallbacks(ConfigChangeListener(this))
    }

    fun handleAppForeground() {
        // 回到前台时无需额外处理
    }

    fun handleAppBackground() {
        saveSessionDuration()
    }

    fun saveSessionDuration() {
        // Both the activity path and the process path can reach this, so the guard rechecks the
        // shared count and flag.
        if (startedActivityCount == 0 && !configChanging) {
            val endTimeMillis = System.currentTimeMillis()
            val duration = endTimeMillis - startTimeMillis
            // Throws if setup has not run first.
            application!!.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                .edit()
                .putLong("duration", duration)
                .apply()
        }
    }
}
