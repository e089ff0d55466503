package app.ui

class CanGoForwardFlowCollector(
    private val fragment: HomeFragment
) {
    suspend fun run() {
        // Tag 2 separates the can-go-forward flow from progress (0) and can-go-back (1).
        fragment.viewModel.canGoForwardFlow.collect(UiStateCollector(fragment, 2))
    }
}
