package app.spotify

import app.download.AudioSource
import app.download.AudioSource.Companion.context
import app.download.AudioSource.Companion.settings
import app.download.AudioSource.Companion.waitFor
import app.download.ContextHolder
import app.download.TaskStatus
import app.spotify2.SpotifyTrackFetcher
import com.dalvirex.android.trackBean.SpotifyTrack
import com.dalvirex.android.trackBean.TrackAlbum
import com.dalvirex.android.trackBean.TrackArtist
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Queued tracks become tasks, skip duplicates, and run; their progress reaches the queue's map. */
@RunWith(RobolectricTestRunner::class)
class QueueTracksTaskTest {
    private fun track(id: String) = SpotifyTrack(id, "Song $id", "track:$id", "Mix", "", "Track", 1000,
        TrackAlbum("Album", ""), listOf(TrackArtist("Artist", null)), 1, 2021, 1, true, false, true)

    @Test
    fun queuedTracksRun() = AudioSource().use { source ->
        settings("audio_source_url" to source.url, "saveFormat" to "MP3")
        val queue = SpotifyTrackFetcher.downloadQueue.also { it.context = ContextHolder(context) }
        // the queue is one for the whole process: start from an empty one
        queue.tasks.clear(); queue.progress.value = emptyMap(); queue.taskCount = 0
        runBlocking {
            QueueTracksTask(listOf(track("q1"), track("q2")))
            QueueTracksTask(listOf(track("q1")))
        }
        assertEquals(2, queue.tasks.size)
        waitFor { queue.tasks.all { it.status == TaskStatus.COMPLETED } }
        waitFor { queue.progress.value.values.toList() == listOf(100, 100) }
        assertEquals(2, queue.taskCount)
        // a pause for a task no longer in the queue changes nothing
        SpotifyTrackFetcher.cancelTasks("gone")
        assertEquals(listOf(TaskStatus.COMPLETED, TaskStatus.COMPLETED), queue.tasks.map { it.status })
    }
}
