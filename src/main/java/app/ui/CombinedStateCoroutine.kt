package app.ui

import kotlinx.coroutines.flow.combine

suspend fun collectCombined(host: PlaybackFragment) {
    // Re-emits the match whenever either the song list or the playing id changes.
    combine(host.viewModel.library, host.viewModel.playingId) { list, q ->
        matchSong(list, q)
    }.collect(StateCollector(2, host))
}
