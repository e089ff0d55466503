package app.ui

class ProgressFlowCollector(private val owner: WebViewFragment) {
    suspend fun collect() {
        // Suspends while progressFlow emits, handing each value to UiStateCollector type 5.
        owner.viewModel.progressFlow.collect(
            UiStateCollector(
                owner,
                5,
            ),
        )
    }
}
