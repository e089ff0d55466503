package playback

import android.os.Binder
import com.dalvirex.android.playService.MusicService

/** Handed to clients that bind MusicService; gives them the running service. */
class MusicBinder(private val service: MusicService) : Binder() {
    fun getService(): MusicService = service
}
