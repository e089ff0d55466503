/*
 * Collects the view model's result flow into a StateCollector, suspending while collection lasts.
 */
package app.ui

import com.dalvirex.android.ui.LogoutActivity

class LogoutViewModelCollector(private val activity: LogoutActivity) {
    suspend fun run() {
        activity.viewModel.result.collect(StateCollector(1, activity))
    }
}
