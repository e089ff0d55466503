package app.ui

class RetryCountFlowCollector(private val owner: HomeFragment) {
    suspend fun collect() {
        // Suspends while retryCountFlow emits, handing each value to UiStateCollector type 6.
        owner.viewModel.retryCountFlow.collect(
            UiStateCollector(
                owner,
                6,
            ),
        )
    }
}
