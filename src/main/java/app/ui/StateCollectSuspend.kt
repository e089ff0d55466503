package app.ui

internal suspend fun collectStates(fragment: FileListFragment) {
    // Suspends until cancelled, sending each records emission to the kind 0 branch.
    fragment.viewModel.records.collect(StateCollector(0, fragment))
}
