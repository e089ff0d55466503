/*
 * Runs one song download from a local AudioSource through the shared SpotifyTrackFetcher queue,
 * then creates DownloadService and drives its pause and resume actions by intent. Notification 2
 * is checked at each stage. The song is put under way first, and waitFor polls each condition
 * because the download runs off the test thread.
 */
package com.dalvirex.android.backend

import android.app.NotificationManager
import android.content.Intent
import app.download.AudioSource
import app.download.AudioSource.Companion.context
import app.download.AudioSource.Companion.settings
import app.download.AudioSource.Companion.task
import app.download.AudioSource.Companion.waitFor
import app.download.ContextHolder
import app.download.TaskList
import app.download.TaskStatus
import app.spotify2.SpotifyTrackFetcher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The download notification: its channel, its tap, and its pause and resume action. */
@RunWith(RobolectricTestRunner::class)
class DownloadServiceTest {
    @Test
    fun notificationPausesAndResumes() = AudioSource(seconds = 12, pauseMs = 100).use { source ->
        settings("audio_source_url" to source.url, "saveFormat" to "MP3")
        val queue = SpotifyTrackFetcher.downloadQueue.also { it.context = ContextHolder(context) }
        val song = task("id8", "Noted")
        queue.tasks.add(song)
        queue.tasksState.value = TaskList(queue.tasks)
        runBlocking { queue.startNextTask() }
        // Waiting for progress past 18 makes the pause below land while the download is running,
        // not before it starts.
        waitFor { song.progressFlow.value > 18 }

        val service = Robolectric.buildService(DownloadService::class.java).create().get()
        val system = context.getSystemService(NotificationManager::class.java)
        assertNotNull(system.getNotificationChannel("download_channel"))
        val manager = shadowOf(system)
        // The null-safe chain gives the text "null" while no notification or action is posted, so
        // waitFor keeps polling instead of failing.
        fun action() = manager.getNotification(2)?.actions?.first()?.title.toString()

        service.onStartCommand(Intent(context, DownloadService::class.java).setAction("PAUSE_DOWNLOAD"), 0, 1)
        waitFor { song.status == TaskStatus.PAUSED && action() == "Resume" }
        val tap = shadowOf(manager.getNotification(2).contentIntent).savedIntent
        assertEquals("download", tap.getStringExtra("navigate_to"))

        service.onStartCommand(Intent(context, DownloadService::class.java).setAction("RESUME_DOWNLOAD"), 0, 2)
        waitFor { action() == "Pause" }
        // Resume carries on the same task to the end, so reaching COMPLETED shows the download
        // finished after its pause.
        waitFor { song.status == TaskStatus.COMPLETED }
    }
}
