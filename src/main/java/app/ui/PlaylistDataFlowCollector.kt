/*
 * Sends each playlistDataFlow value from the home view model to UiStateCollector in mode 3.
 */
package app.ui

class PlaylistDataFlowCollector(private val owner: HomeFragment) {
    suspend fun collect() {
        owner.viewModel.playlistDataFlow.collect(
            UiStateCollector(
                owner,
                3
            ),
        )
    }
}
