/*
 * Passes each value of the activity view model's update status flow to an UpdateStateCollector.
 */
package app.ui

import com.dalvirex.android.ui.MainActivity

class ActivityFlowCollector(private val activity: MainActivity) {
    suspend fun collect() {
        activity.viewModel.updateStatusFlow.collect(UpdateStateCollector(activity))
    }
}
