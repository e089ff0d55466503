package app.ui

class ParseProgressFlowCollector(private val owner: HomeFragment) {
    suspend fun collect() {
        // Suspends while parseProgressFlow emits, handing each value to UiStateCollector type 6.
        owner.viewModel.parseProgressFlow.collect(
            UiStateCollector(
                owner,
                6,
            ),
        )
    }
}
