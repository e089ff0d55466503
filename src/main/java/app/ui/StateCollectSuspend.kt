/*
 * Suspends while feeding each displayed library list to a kind-0 collector.
 */
package app.ui

internal suspend fun collectStates(fragment: LibraryFragment) {
    fragment.viewModel.displayedLibrary.collect(StateCollector(0, fragment))
}
