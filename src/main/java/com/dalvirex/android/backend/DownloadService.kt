/*
 * Runs the download foreground service. It reads the shared download queue's task list, turns it
 * into a notification with a pause/resume button, and stops itself once no unfinished task is
 * left. Each start command first promotes the service to foreground or refreshes the notification,
 * then hands a pause or resume request from the button to a background coroutine. Notification id
 * 2 is used by both startForeground and notify, so every rebuild replaces the same visible
 * notification.
 */
package com.dalvirex.android.backend

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle

import app.core.DrawableIds
import app.core.MipmapIds
import app.core.StringRes
import app.download.DownloadBinder
import app.download.TaskStatus
import app.download.pauseDownloads
import app.download.resumeDownloads
import app.spotify2.SpotifyTrackFetcher

import com.dalvirex.android.ui.MainActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.notification.NotificationChannelFactory

class DownloadService : Service() {

    /**
     * Returned to clients from onBind; it holds a reference to this service.
     */
    val binder = DownloadBinder(this)
    /**
     * Set after startForeground and cleared on stop, so the service is promoted only once per run.
     */
    private var isForeground = false

    fun buildNotification(isDownloadPaused: Boolean): Notification {
        val currentTasks =
            SpotifyTrackFetcher.downloadQueue.tasksState.value
        // Only RUNNING and WAITING tasks count toward the total; for example, 2 running and 3
        // waiting give 5 in the text.
        val activeTasks = currentTasks.filter { it.status == TaskStatus.RUNNING }
        val queuedTasks = currentTasks.filter { it.status == TaskStatus.WAITING }

        val total = activeTasks.size + queuedTasks.size
        val contentTitle = if (total > 0) getString(StringRes.downloading) else getString(
            StringRes.downloaded)
        val contentText = if (total > 0) getString(StringRes.only_downloading, total)
        else getString(StringRes.downloaded)

        // all is true for an empty list, so an empty queue counts as completed and opens the audio
        // destination.
        val allDownloadsCompleted = currentTasks.all { it.status == TaskStatus.COMPLETED }

        // Navigate to different destinations based on completion
        val intent = Intent(this, MainActivity::class.java).apply {
            putExtra("navigate_to", if (!allDownloadsCompleted) "download" else "audio")
        }

        // The service intent also uses request code 0, but activity and service PendingIntents are
        // kept apart; FLAG_UPDATE_CURRENT replaces the extras of an earlier one.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val pauseServiceIntent = Intent(this, DownloadService::class.java).apply {
            // The button sends the opposite of the current state back to onStartCommand.
            action = if (isDownloadPaused) "RESUME_DOWNLOAD" else "PAUSE_DOWNLOAD"
        }
        val pausePendingIntent = PendingIntent.getService(
            this, 0, pauseServiceIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Completion is checked first, so a completed queue shows the complete label whatever the
        // paused flag is.
        val (pauseActionText, pauseActionIcon) = when {
            allDownloadsCompleted -> "download complete" to DrawableIds.download_complete
            isDownloadPaused -> "Resume" to DrawableIds.continue_download
            else -> "Pause" to DrawableIds.pause_dowmload
        }

        val notification = NotificationCompat.Builder(this, "download_channel")
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setContentIntent(pendingIntent)
            .setSmallIcon(MipmapIds.ic_launcher)
            .addAction(pauseActionIcon, pauseActionText, pausePendingIntent)
            .setStyle(
                MediaStyle()
                    .setMediaSession(null)
                    .setShowActionsInCompactView(0)
            )
            // Cancel on tap only once all downloads are completed
            .setAutoCancel(allDownloadsCompleted)
            .build()

        return notification
    }

    fun updateNotification(isDownloadPaused: Boolean) {
        val notification = buildNotification(isDownloadPaused)
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(2, notification)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Start foreground service immediately
        if (!isForeground && hasPendingDownloads()) {
            val notification = buildNotification(false)
            startForeground(2, notification)
            isForeground = true
        } else {
            // Also reached when the service is already foreground; this rebuild always shows the
            // Pause state.
            updateNotification(false)
        }

        // Handle button actions
        when (intent?.action) {
            "PAUSE_DOWNLOAD" -> CoroutineScope(Dispatchers.IO).launch {
                // Runs on a new IO scope without waiting, so the pending check below reads the
                // queue before this finishes.
                pauseDownloads(this@DownloadService)
            }

            "RESUME_DOWNLOAD" -> CoroutineScope(Dispatchers.IO).launch {
                resumeDownloads(this@DownloadService)
            }
        }

        // Stop service when downloads complete
        if (!hasPendingDownloads()) {
            // Any status other than COMPLETED keeps the service running; with none left, the
            // notification is removed before stopSelf.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                stopForeground(STOP_FOREGROUND_REMOVE)
            else @Suppress("DEPRECATION")
            stopForeground(true)
            stopSelf()
            isForeground = false
        }

        // The system may restart the service with a null intent, which matches neither action
        // above.
        return START_STICKY
    }

    fun hasPendingDownloads(): Boolean {
        return SpotifyTrackFetcher.downloadQueue.tasksState.value.any {
            it.status != TaskStatus.COMPLETED
        }
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onCreate() {
        super.onCreate()
        // Notification channels exist only from API 26 on; older versions post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create notification channel directly:
            val mediaChannel = NotificationChannelFactory.create()

            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(mediaChannel)
        }
    }
}
