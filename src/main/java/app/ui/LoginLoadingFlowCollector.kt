/*
 * Sends each loginLoading value from the home view model to UiStateCollector in mode 4.
 */
package app.ui

class LoginLoadingFlowCollector(private val owner: HomeFragment) {
    suspend fun collect() {
        owner.viewModel.loginLoading.collect(
            UiStateCollector(
                owner,
                4,
            ),
        )
    }
}
