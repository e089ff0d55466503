package app.ui

class LoginStateFlowCollector(private val owner: HomeFragment) {
    suspend fun collect() {
        // Suspends while loginState emits, handing each value to UiStateCollector type 5.
        owner.viewModel.loginState.collect(
            UiStateCollector(
                owner,
                5,
            ),
        )
    }
}
