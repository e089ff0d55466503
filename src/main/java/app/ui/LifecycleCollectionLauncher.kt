/*
 * Collects the activity's update status flow only while the activity is at least STARTED.
 * Collection restarts each time it returns to STARTED, and launch suspends until the lifecycle is
 * destroyed.
 */
package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.dalvirex.android.ui.MainActivity

class LifecycleCollectionLauncher(private val activity: MainActivity) {
    // 生命周期
    suspend fun launch() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ActivityFlowCollector(activity).collect()
        }
    }
}
