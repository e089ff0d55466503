package app.ui

class CanGoBackFlowCollector(
    private val fragment: HomeFragment
) {
    suspend fun run() {
        // Same collector type as the progress flow, tagged 1 instead of 0.
        fragment.viewModel.canGoBackFlow.collect(UiStateCollector(fragment, 1))
    }
}
