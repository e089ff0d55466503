/*
 * Relays process-level start and stop events from the process lifecycle to SessionTracker, so
 * background saving also runs outside per-activity counting.
 */
package app.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ForegroundObserver(private val tracker: SessionTracker) :
    DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        tracker.handleAppForeground()
    }

    override fun onStop(owner: LifecycleOwner) {
        // 保存在前台的时间 (保存到 SharedPreferences)
        tracker.handleAppBackground()
    }
}
