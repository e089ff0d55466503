/*
 * Sends each progressFlow value from the home view model to UiStateCollector in mode 0.
 */
package app.ui

class ProgressFlowCollector(private val fragment: HomeFragment) {

    suspend fun run() {
        fragment.viewModel.progressFlow.collect(UiStateCollector(fragment, 0))
    }
}
