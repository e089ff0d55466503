/*
 * Counts started activities for the shared SessionTracker: the first start signals foreground, and
 * dropping back to zero signals background unless a configuration change is under way. The
 * configChanging flag is raised by ConfigChangeListener and cleared here once the recreated
 * activity starts.
 */
package app.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.logging.Logger

class ActivityTracker(private val tracker: SessionTracker) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        // 配置变更重建的 Activity 已经启动，变更结束
        tracker.configChanging = false
        // Post-increment compares the old value, so only the move from 0 to 1 calls
        // handleAppForeground.
        if (tracker.startedActivityCount++ == 0) {
            tracker.handleAppForeground()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // 当一个 Activity 停止时，减少计数
        Logger.i("onActivityStopped")
        // Decrement comes before the zero check, so stopping the last activity reads 0 here.
        tracker.startedActivityCount--
        if (tracker.startedActivityCount == 0 && !tracker.configChanging) {
            tracker.handleAppBackground()
        }
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        Logger.i("onActivityDestroyed")
        // isFinishing separates a real close from a recreation, so only a real close saves the
        // session duration.
        if (activity.isFinishing && !tracker.configChanging) {
            tracker.saveSessionDuration()
        }
    }
}
