package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class CurrentSongObserver(private val fragment: PlaybackFragment) {
    suspend fun observe() {
        // The block restarts at each STARTED and is cancelled below it; this suspends until
        // DESTROYED.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectCombined(fragment) }
    }
}
