/*
 * Runs a foreground media service that plays file paths and content URIs, keeping a MediaPlayer, a
 * media session and a notification in step. Commands arrive as start intents (including those
 * MusicReceiver relays from the notification), as media session callbacks, and as public calls
 * made through the binder. startMusic requests audio focus, checks that the current path exists
 * and prepares the player asynchronously. The prepared listener starts playback, and the
 * completion listener advances through playList. Play state, position and path are published as
 * state flows, with the position polled on the main-thread handler.
 */
package com.dalvirex.android.playService

import app.core.DrawableIds
import app.core.StringRes

import app.logging.Logger

import app.net.ToastUtil

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.media.app.NotificationCompat.MediaStyle

import com.dalvirex.android.ui.MainActivity

import playback.AudioFocusChangeListener
import playback.MusicBinder

import app.data.ConvertRecord

import java.io.File

import kotlinx.coroutines.flow.MutableStateFlow

class MusicService : Service() {
    /**
     * Set in onCreate. If it is null, the request result in startMusic is null, which counts as
     * not granted, so nothing plays.
     */
    var audioManager: AudioManager? = null
    /**
     * Created in onCreate and released in onDestroy. Every track reuses this one instance, which
     * is reset between sources.
     */
    lateinit var player: MediaPlayer
    lateinit var mediaSession: MediaSessionCompat
    /**
     * lateinit, so it must be assigned before playNext, playPrevious or a track completion, or
     * those throw. Records match the current track by saf_uri, or by file_path when saf_uri is
     * null.
     */
    lateinit var playList: List<ConvertRecord>
    // Binder given to clients
    private val binder = MusicBinder(this)

    /**
     * Set by updateForegroundNotification and cleared in onDestroy. showNotification calls
     * startForeground directly and leaves this flag as it is.
     */
    private var isForeground = false

    private val _isPlaying = MutableStateFlow(false)
    /**
     * Becomes true just before prepareAsync and on resume. It becomes false after a pause, a
     * player error, a missing file or the end of the list.
     */
    val isPlayingState = _isPlaying


    private val _position = MutableStateFlow(0)
    /**
     * Milliseconds read from player.currentPosition, refreshed by progressRunnable every 500 ms
     * while that runnable is posted.
     */
    val positionState = _position


    private val _path = MutableStateFlow("")
    val pathState = _path

    var title = ""
    var artist = ""


    /**
     * Uses the main looper, so progress polling and the deferred end-of-list work run on the main
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Polls the position every 500 ms and re-posts itself until removeCallbacks is called. Each
     * separate post starts its own chain, so every post first removes the running one.
     */
    val progressRunnable: Runnable = Runnable {
        _position.value = player.currentPosition

        handler.postDelayed(progressRunnable, 500)
    }

    /**
     * The player and the session must exist before any command arrives, because onStartCommand and
     * the callbacks use them without checks.
     */
    override fun onCreate() {
        super.onCreate()

        // Initialize AudioManager
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager

        // Initialize MediaPlayer
        player = MediaPlayer()


        // Initialize MediaSession
        mediaSession = MediaSessionCompat(this, "MusicService").apply {
            // Set the flags to handle media buttons and transport controls
            setFlags(
                MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or
                        MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
            )


            // Transport controls from the system, such as media buttons, reach
            // mediaSessionCallback.
            setCallback(mediaSessionCallback)
            isActive = true
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id must match the one buildNotification uses. Sound and vibration are
            // off, so repeated notification updates stay silent.
            val channel = NotificationChannel("music_channel", "Music Player", NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = "Channel for music playback notifications"
            channel.setShowBadge(false) // Hide badge for this specific channel
            channel.setSound(null, null)
            channel.enableVibration(false)
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)

        }
    }


    override fun onDestroy() {
        // Abandon audio focus when the service is destroyed
        abandonAudioFocus()
        if (isForeground) {
            stopForeground(true)
            isForeground = false
        }
        // The callbacks are removed before release, because the runnable reads
        // player.currentPosition, which a released player cannot answer.
        handler.removeCallbacks(progressRunnable)
        player.release()
        mediaSession.release()
        super.onDestroy()
    }


    /**
     * Every action uses request code 0. The differing intent actions keep the four PendingIntents
     * distinct, and FLAG_UPDATE_CURRENT refreshes the one that matches.
     */
    private fun createActionIntent(action: String): PendingIntent {
        val intent = Intent(this, MusicReceiver::class.java).apply {
            this.action = action
        }
        return PendingIntent.getBroadcast(
            this,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    // MediaSession callback handler
    private val mediaSessionCallback = object : MediaSessionCompat.Callback() {

        // Resumes whatever source the player already holds; unlike startMusic, no audio focus is
        // requested here. A player reset by a stop or a new path holds none and is at 0, so
        // startMusic prepares the path instead.
        override fun onPlay() {
            // For example, a fresh track at position 0 goes through startMusic, while one paused
            // at 42000 ms resumes here.
            if (player.currentPosition == 0) return startMusic()
            player.start()
            _isPlaying.value = true
            handler.removeCallbacks(progressRunnable)
            handler.post(progressRunnable)
            updatePlaybackState(true)
            showNotification()
        }

        // Unlike pauseMusic, this keeps audio focus and does not republish metadata.
        override fun onPause() {
            player.pause()
            handler.removeCallbacks(progressRunnable)
            // Update the playback state
            _isPlaying.value = false
            updatePlaybackState(false)
            showNotification()
        }

        // Resetting returns the player to idle with position 0, so the next onPlay goes through
        // startMusic.
        override fun onStop() {
            player.stop()
            player.reset()
            abandonAudioFocus()
        }

        override fun onSkipToNext() = playNext()

        override fun onSkipToPrevious() = playPrevious()

        override fun onSeekTo(pos: Long) {
            // The session passes a Long in milliseconds. toInt keeps it exact up to Int.MAX_VALUE
            // ms, about 24.8 days.
            player.seekTo(pos.toInt())
            updatePlaybackState(player.isPlaying)
        }
    }

    // Helper function to update the playback state
    private fun updatePlaybackState(isPlaying: Boolean) {
        // Publishes metadata and state together. The position plus the elapsedRealtime stamp let
        // the session extrapolate progress at speed 1 until the next update.
        val state = if (isPlaying) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED
        Logger.i("notify play updatePlaybackState: $title")

        val metadata = MediaMetadataCompat.Builder().apply {
            putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
            putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist)
            putLong(MediaMetadataCompat.METADATA_KEY_DURATION, player.duration.toLong())
        }.build()
        mediaSession.setMetadata(metadata)


        val stateBuilder = PlaybackStateCompat.Builder()
            .setState(
                state,
                player.currentPosition.toLong(), // Current playback position
                1f, // Playback speed
                SystemClock.elapsedRealtime() // Update time
            )
            .setActions(
                PlaybackStateCompat.ACTION_PLAY or
                        PlaybackStateCompat.ACTION_PAUSE or
                        PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                        PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                        PlaybackStateCompat.ACTION_SEEK_TO
            )
        mediaSession.setPlaybackState(stateBuilder.build())
    }

    override fun onBind(intent: Intent?): IBinder? {
        // Each bind returns the same binder, which was created with this service.
        return binder
    }


    /**
     * A missing Title extra becomes the string "null" via toString(), which is non-empty and so
     * also resets the player; the title and artist then read empty.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Handle the intent to start music playback
        if (intent?.getStringExtra("EXTRA_FILE_PATH") != null) {
            _path.value = intent.getStringExtra("EXTRA_FILE_PATH").toString()
            if(intent.getStringExtra("Title").toString().isNotEmpty()) {
                player.stop()
                player.reset()
            }
            title = intent.getStringExtra("Title") ?: ""
            artist = intent.getStringExtra("Artist") ?: ""
        }
        // This runs after the path update, so a play action on the same intent plays the new path:
        // the reset left position 0, and onPlay falls through to startMusic.
        when (intent?.action) {
            "ACTION_PLAY" -> mediaSessionCallback.onPlay()
            "ACTION_PAUSE" -> mediaSessionCallback.onPause()
            "ACTION_NEXT" -> playNext()
            "ACTION_PREVIOUS" -> playPrevious()
        }

        return START_STICKY  // Ensures service restarts if killed
    }

    /**
     * Example: with three tracks and the path matching index 1, index 2 plays. At index 2, or with
     * no match (-1), nothing plays and audio focus is given back.
     */
    fun playNext() {

        val currentFileIndex = playList.indexOfFirst { (it.saf_uri ?: it.file_path) == pathState.value }
        val nextFile = if (currentFileIndex != -1 && currentFileIndex < playList.size - 1) {
            playList[currentFileIndex + 1]
        } else {
            null
        }
        nextFile?.let {
            // The path must change before startMusic, which reads pathState. Stop and reset drop
            // the old source, so startMusic prepares the new track instead of resuming the old
            // one.
            setCurrentTrack(nextFile)
            player.stop()
            player.reset()
            startMusic()
            // Sent before preparation finishes. The prepared listener publishes the state again
            // once playback has started.
            updatePlaybackState(true)
            showNotification()
        } ?: run {
            abandonAudioFocus()
        }
    }

    /**
     * Mirrors playNext. At index 0, or with no match, the current track stays and audio focus is
     * given back.
     */
    fun playPrevious() {
        val currentFileIndex = playList.indexOfFirst { (it.saf_uri ?: it.file_path) == pathState.value }
        val previousFile = if (currentFileIndex != -1 && currentFileIndex > 0) {
            playList[currentFileIndex - 1]
        } else {
            null
        }
        previousFile?.let {
            setCurrentTrack(previousFile)
            player.stop()
            player.reset()
            startMusic()

            updatePlaybackState(true)
            showNotification()
        } ?: run {
            abandonAudioFocus()
        }
    }


    /**
     * Each call promotes the service with notification id 1, replacing the earlier one. From
     * Android Q on, the media playback type is declared.
     */
    private fun showNotification() {
        val notification = buildNotification()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
        } else {
            startForeground(1, notification)
        }
    }

    /**
     * Reads the player's live state rather than _isPlaying. For example, duration 180000 and
     * position 60000 draw the progress bar one third full.
     */
    private fun buildNotification(): Notification {
        val duration = player.duration
        val currentPosition = player.currentPosition
        Logger.e("notify currentPosition ${player.currentPosition}")

        // The icon, label and broadcast action all switch together on player.isPlaying.
        val playPauseAction = NotificationCompat.Action(
            if (player.isPlaying) DrawableIds.baseline_pause_24 else DrawableIds.baseline_play_circle_24,
            if (player.isPlaying) "Pause" else "Play",
            createActionIntent(if (player.isPlaying) "ACTION_PAUSE" else "ACTION_PLAY")
        )


        val notificationIntent = Intent(this, MainActivity::class.java).apply {
            putExtra("navigate_to", "audio")
        }
        val pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)


        val previousAction = NotificationCompat.Action(
                DrawableIds.play_last,
                "Previous",
                createActionIntent("ACTION_PREVIOUS")
        )

        val nextAction = NotificationCompat.Action(
                DrawableIds.play_next,
                "Next",
                createActionIntent("ACTION_NEXT")
        )

        // The actions are added as previous, play/pause, next. setShowActionsInCompactView(0, 1,
        // 2) indexes that order, so all three show in the collapsed view.
        val builder = NotificationCompat.Builder(this@MusicService, "music_channel")
            .setSmallIcon(DrawableIds.ic_notification)
            .setContentTitle(title)
            .setContentText(artist)
            .setContentIntent(pendingIntent)
            .addAction(previousAction)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOngoing(false)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setCategory(NotificationCompat.CATEGORY_TRANSPORT)
            .addAction(playPauseAction)
            .addAction(nextAction)
            .setStyle(
                MediaStyle()
                    .setMediaSession(mediaSession.sessionToken)
                    .setShowActionsInCompactView(0, 1, 2)
            )
            .setProgress(duration, currentPosition, false)

        return builder.build()
    }


    fun startMusic() {
        try {
            val result = audioManager?.requestAudioFocus(
                audioFocusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
            // A null result from a missing manager also fails this check.
            if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Logger.e("not AudioFocus cannot play")
                return
            }

            // The service goes foreground before the file check and preparation start.
            updateForegroundNotification()

            Logger.i("play  startMusic ${pathState.value}")
            val path = checkNotNull(pathState.value) { "Path is null" }

            val exists = path.let {
                try {
                    if (it.startsWith("content://")) {
                        val uri = Uri.parse(it)
                        val fd = contentResolver.openAssetFileDescriptor(uri, "r")
                        fd?.close()
                        fd != null
                    } else {
                        File(it).exists()
                    }
                } catch (e: Exception) {
                    false
                }
            }
            if (exists) {
                // If the player is already playing, only the notification update above has an
                // effect.
                if (!player.isPlaying) {

                    // Resume a paused track instead of preparing it again
                    if (player.currentPosition > 0 && !_isPlaying.value) {
                        player.start()
                        _isPlaying.value = true
                        handler.removeCallbacks(progressRunnable)
                        handler.post(progressRunnable)
                        updatePlaybackState(true)
                        showNotification()
                        return
                    }
                    // setDataSource is only legal on an idle player, so the reset must come first.
                    player.apply {
                        reset()
                        val attributes = AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build()
                        setAudioAttributes(attributes)
                        // A content URI needs the service context to resolve it. A plain path is
                        // passed directly.
                        if(path.startsWith("content://")) {
                            val uri = Uri.parse(path)
                            setDataSource(
                                this@MusicService,
                                uri
                            )
                        } else {
                            setDataSource(path)
                        }
                        // Playback starts only here, once asynchronous preparation completes.
                        setOnPreparedListener {
                            _isPlaying.value = true

                            it.start()
                            handler.removeCallbacks(progressRunnable)
                            handler.post(progressRunnable)
                            updatePlaybackState(true)
                            showNotification()
                        }
                        // Returning true marks the error as handled, so the completion listener is
                        // not invoked for it; playback stops and focus is given back.
                        setOnErrorListener { _, _, _ ->
                            _isPlaying.value = false
                            handler.removeCallbacks(progressRunnable)
                            abandonAudioFocus()
                            true
                        }
                        // Set before preparing, so the flow reads true during preparation, before
                        // any sound starts.
                        _isPlaying.value = true
                        // Repeats playNext's lookup. At the end of the list, or with no match, it
                        // stops polling, posts the paused state and the focus release to the
                        // handler, and removes the foreground notification.
                        setOnCompletionListener {
                            val currentFileIndex = playList.indexOfFirst { m ->
                                (m.saf_uri ?: m.file_path) == pathState.value
                            }
                            val nextFile =
                                if (currentFileIndex != -1 && currentFileIndex < playList.size - 1) {
                                    playList[currentFileIndex + 1]
                                } else {
                                    null
                                }
                            nextFile?.let {
                                // Stop and reset return the player to idle at position 0, so the
                                // recursive startMusic prepares the next source instead of
                                // resuming.
                                setCurrentTrack(nextFile)
                                player.stop()
                                player.reset()
                                startMusic()
                                showNotification()
                            } ?: run {
                                _isPlaying.value = false
                                handler.removeCallbacks(progressRunnable)
                                handler.post {
                                    updatePlaybackState(false)
                                    abandonAudioFocus()
                                }
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                    stopForeground(STOP_FOREGROUND_REMOVE)
                                } else {
                                    stopForeground(true)
                                }
                            }
                        }

                        // Returns at once. The prepared or error listener takes over from here.
                        prepareAsync()
                    }
                }
            } else {
                // The player holds nothing to play, so the state says stopped.
                _isPlaying.value = false
                ToastUtil.showToast(this, StringRes.file_not_exist)
            }
        } catch (e: Exception) {
            // Any failure that throws, such as a bad data source, ends here with audio focus given
            // back.
            Logger.e("startMusic error: $e")
            abandonAudioFocus()
        }
    }

    /**
     * The first call promotes the service. Later calls replace notification id 1 in place.
     */
    private fun updateForegroundNotification() {
        if (!isForeground) {
            startForeground(1, buildNotification())
            isForeground = true
        } else {
            NotificationManagerCompat.from(this).notify(1, buildNotification())
        }
    }
    /**
     * Publishes the same metadata as updatePlaybackState, without touching the playback state.
     */
    private fun updateMetadata() {
        // Update metadata (song title, artist, and duration)
        val metadata = MediaMetadataCompat.Builder().apply {
            putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
            putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist)
            putLong(MediaMetadataCompat.METADATA_KEY_DURATION, player.duration.toLong())
        }.build()
        mediaSession.setMetadata(metadata)
    }


    // Handles audio focus changes
    private val audioFocusListener = AudioFocusChangeListener(this)



    // Abandon audio focus
    private fun abandonAudioFocus() {
        audioManager?.abandonAudioFocus(audioFocusListener)
    }

    /**
     * Unlike the session's onPause, this also gives back audio focus and refreshes the metadata.
     * When the player is not playing, the pause is skipped and the rest still runs.
     */
    fun pauseMusic() {
        if (player.isPlaying) {
            player.pause()
        }
        _isPlaying.value = false
        handler.removeCallbacks(progressRunnable)
        abandonAudioFocus()
        updatePlaybackState(false)
        updateMetadata()
        showNotification()
    }

    /**
     * Only updates the state and the metadata. The caller must stop, reset and start the player to
     * switch tracks. A record with neither saf_uri nor file_path sets the path to "null", which
     * then fails the existence check.
     */
    fun setCurrentTrack(track: ConvertRecord) {
        _path.value = (track.saf_uri ?: track.file_path).toString()
        title = track.name
        artist = track.artist
        updateMetadata()
    }

    companion object
}
