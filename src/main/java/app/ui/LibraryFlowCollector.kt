package app.ui

/**
 * Suspends for as long as progressFlow emits, writing each value to progressBar; it ends only when
 * the caller's scope is cancelled.
 */
suspend fun SpotifyFragment.collectLibraryFlow() {
    viewModel.progressFlow.collect {
        binding.progressBar.progress = it
    }
}
