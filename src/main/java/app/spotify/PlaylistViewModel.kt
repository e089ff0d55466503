package app.spotify

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvirex.android.trackBean.SpotifyTrack
import kotlinx.coroutines.launch

class PlaylistViewModel : ViewModel() {
    /** Queues the tracks as download tasks. */
    fun queueTracks(tracks: List<SpotifyTrack>) {
        viewModelScope.launch { QueueTracksTask(tracks) }
    }
}
