package playback

import android.media.AudioManager
import com.dalvirex.android.playService.MusicService

/** Pauses playback when another app takes the audio focus. */
class AudioFocusChangeListener(private val service: MusicService) : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> service.pauseMusic()
        }
    }
}
