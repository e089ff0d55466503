package app.ui

class CheckingLoginFlowCollector(
    private val fragment: HomeFragment
) {
    suspend fun run() {
        // Tag 2 separates the login-check flow from progress (0) and loading (1).
        fragment.viewModel.checkingLoginFlow.collect(UiStateCollector(fragment, 2))
    }
}
