/*
 * Tests the download tab against a real ConvertQueue. Tracks are queued through QueueTracksTask,
 * as the home tab does, and the tab's rows, title, selection bar and bound DownloadService are
 * then read. The audio_source_url setting chooses the outcome: an empty value makes each task end
 * Failed, and an AudioSource URL lets a task download, so a test can move a task between states by
 * changing that setting. Queue work finishes on other threads, which is why checks go through
 * waitFor. It idles the main looper until the condition holds or 30 seconds pass.
 */
package app.ui

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.core.DrawableIds
import app.core.ViewIds
import app.download.AudioSource
import app.download.AudioSource.Companion.context
import app.download.AudioSource.Companion.settings
import app.download.ContextHolder
import app.download.ConvertQueue
import app.download.TaskStatus
import app.spotify.QueueTracksTask
import app.spotify2.SpotifyTrackFetcher
import com.dalvirex.android.R
import com.dalvirex.android.backend.DownloadService
import com.dalvirex.android.trackBean.SpotifyTrack
import com.dalvirex.android.trackBean.TrackAlbum
import com.dalvirex.android.trackBean.TrackArtist
import com.dalvirex.android.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The download tab: its rows, pause, resume and retry from a row, delete with its dialog, search. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class DownloadTabTest {
    /**
     * Installs this queue as SpotifyTrackFetcher's download queue, so QueueTracksTask adds its
     * tasks where the tab and the assertions look.
     */
    private val queue = ConvertQueue().also { SpotifyTrackFetcher.downloadQueue = it }
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The service is created once and its binder registered with the shadow application, so
     * bindService for DownloadService connects to this exact instance; that is why assertSame can
     * compare them.
     */
    private val service = Robolectric.buildService(DownloadService::class.java).create().get().also {
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(context, DownloadService::class.java), it.onBind(Intent()))
    }

    /**
     * Every field comes from the id, so each track's album reads "Album <id>" and its one artist
     * "Artist <id>", which the row and search assertions rely on.
     */
    private fun track(id: String, name: String) = SpotifyTrack(id, name, "track:$id", "Mix", "", "Track", 1000,
        TrackAlbum("Album $id", ""), listOf(TrackArtist("Artist $id", null)), 1, 2021, 1, true, false, true)

    /** The download tab, with the tracks queued as the home tab queues them. */
    private fun downloadTab(vararg tracks: SpotifyTrack): DownloadFragment {
        // Set before queueing, because the queue's tasks need a context to run.
        queue.context = ContextHolder(context)
        runBlocking { QueueTracksTask(tracks.toList()) }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = DownloadFragment()
        // commitNow attaches the fragment at once, so its binding is ready when this method
        // returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "download").commitNow()
        return fragment
    }

    /** Each row as it reads: name, artists, status, progress. */
    private fun rows(f: DownloadFragment) = (0 until f.binding.taskList.childCount).map { i ->
        val row = f.binding.taskList.getChildAt(i)
        fun text(id: Int) = row.findViewById<TextView>(id).text.toString()
        listOf(text(ViewIds.trackName), text(ViewIds.trackDescription), text(ViewIds.taskStatus),
            row.findViewById<ProgressBar>(ViewIds.progressBar2).progress.toString())
    }

    private fun row(f: DownloadFragment, i: Int, id: Int) = f.binding.taskList.getChildAt(i).findViewById<View>(id)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(done: () -> Boolean) {
        // Each pass idles the main looper before it tests done(), so UI updates posted by queue
        // threads are applied first. After 30 seconds check() throws IllegalStateException("timed
        // out").
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    @Test
    fun rowsShowTasksAndPauseResumeAndRetryFromARow() = AudioSource(seconds = 12, pauseMs = 100).use { source ->
        settings("audio_source_url" to "", "saveFormat" to "MP3")
        val f = downloadTab(track("r1", "Song One"), track("r2", "Song Two"))
        // With an empty source URL both tasks fail, and the expected progress is 0.
        waitFor { rows(f).map { it[2] } == listOf("Failed", "Failed") }
        assertEquals(listOf(listOf("Song One", "Artist r1", "Failed", "0"), listOf("Song Two", "Artist r2", "Failed", "0")), rows(f))

        settings("audio_source_url" to source.url)
        // On a Failed row the pause button acts as retry; the row turns Waiting at once, before
        // any download work has run.
        row(f, 0, ViewIds.pause).performClick() // retry
        assertEquals("Waiting", rows(f)[0][2])
        // Waiting for progress above 18 makes sure the download is under way and has reported
        // progress before the title and service binding are checked.
        waitFor { rows(f)[0][2] == "Downloading" && rows(f)[0][3].toInt() > 18 }
        assertEquals("1 downloading", f.binding.titleText.text.toString())
        assertSame(service, f.downloadService) // bound on the first progress

        row(f, 0, ViewIds.pause).performClick() // pause
        assertEquals("Paused", rows(f)[0][2])
        // Beyond the row text, the task itself must be PAUSED with abort set, so the running
        // download is told to stop.
        waitFor { queue.tasks[0].status == TaskStatus.PAUSED && queue.tasks[0].abort }
        waitFor { f.binding.titleText.text.toString() == "1 paused" }

        row(f, 0, ViewIds.pause).performClick() // resume
        waitFor { rows(f)[0] == listOf("Song One", "Artist r1", "Completed", "100") }
        // Retrying row 0 leaves row 1 Failed.
        assertEquals("Failed", rows(f)[1][2])
        f.parentFragmentManager.beginTransaction().remove(f).commitNow()
        // Removing the fragment is expected to unbind the single connection it opened on the first
        // progress.
        assertEquals(1, shadowOf(app).unboundServiceConnections.size)
    }

    @Test
    fun pauseAllAndResumeAll() = AudioSource(seconds = 12, pauseMs = 100).use { source ->
        settings("audio_source_url" to source.url, "saveFormat" to "MP3")
        val f = downloadTab(track("a1", "Song One"), track("a2", "Song Two"))
        // Only the first task is Downloading while the second waits, so the queue is expected to
        // run tasks one at a time.
        waitFor { rows(f).map { it[2] } == listOf("Downloading", "Waiting") }
        f.binding.actionIcon.performClick() // pause all
        waitFor { rows(f).map { it[2] } == listOf("Paused", "Paused") }
        assertEquals("2 paused", f.binding.titleText.text.toString())
        f.binding.actionIcon.performClick() // resume all
        waitFor { rows(f).map { it[2] } == listOf("Completed", "Completed") }
        // Once every task has completed, the title is expected to read "No tasks".
        assertEquals("No tasks", f.binding.titleText.text.toString())
    }

    @Test
    fun deleteTheSelectedTasksWithItsDialog() {
        settings("audio_source_url" to "")
        val f = downloadTab(track("d1", "Song One"), track("d2", "Song Two"), track("d3", "Song Three"))
        waitFor { rows(f).size == 3 }
        assertEquals(View.GONE, f.binding.pathContainer.visibility) // no tasks
        f.binding.cancelIcon.performClick()
        // With nothing selected, the delete icon shows a toast and opens no dialog.
        assertEquals("Please select at least one item.", ShadowToast.getTextOfLatestToast())

        f.binding.taskList.getChildAt(0).performClick()
        f.binding.taskList.getChildAt(2).performClick()
        assertEquals("2 selected", f.binding.speedText.text.toString())
        f.binding.taskList.getChildAt(1).performLongClick()
        // A long press toggles selection as a tap does, so two long presses leave row 1 unselected
        // and the count stays at 2.
        f.binding.taskList.getChildAt(1).performLongClick() // selected, then unselected again
        idle()
        assertEquals("2 selected", f.binding.speedText.text.toString())
        assertEquals("Select all", f.binding.sizeText.text.toString())
        // The unselected row is expected to show the not_select drawable, checked by its resource
        // id.
        assertEquals(DrawableIds.not_select, shadowOf((row(f, 1, ViewIds.selectTask) as ImageView).drawable).createdFromResId)
        f.binding.cancelIcon.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Remove from downloads", dialog.findViewById<TextView>(ViewIds.title).text.toString())
        assertEquals("Remove the selected tasks from the download list?", dialog.findViewById<TextView>(ViewIds.message).text.toString())
        dialog.findViewById<View>(ViewIds.btn_cancel).performClick()
        // Cancel in the dialog removes nothing.
        assertEquals(3, rows(f).size)

        f.binding.cancelIcon.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.btn_confirm).performClick()
        waitFor { rows(f).map { it[0] } == listOf("Song Two") }
        // Deleting rows 0 and 2 leaves only d2, both in the rows and in the queue itself.
        assertEquals(listOf("d2"), queue.tasks.map { it.id })

        f.binding.sizeText.performClick() // select all
        // With one row left, select all selects 1 and the button text turns to "Deselect all".
        assertEquals("1 selected", f.binding.speedText.text.toString())
        assertEquals("Deselect all", f.binding.sizeText.text.toString())
        f.binding.cancelIcon.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.btn_confirm).performClick()
        waitFor { rows(f).isEmpty() }
        assertEquals(0, queue.tasks.size)
        assertEquals(View.VISIBLE, f.binding.pathContainer.visibility) // no tasks
        // With the queue empty, the delete icon is disabled.
        assertEquals(false, f.binding.cancelIcon.isEnabled)
    }

    @Test
    fun aDestroyedViewTakesNoMoreUpdatesAndTheNewOneShowsTheQueue() {
        settings("audio_source_url" to "")
        val f = downloadTab()
        val old = f.adapter
        // detach destroys the fragment's view but keeps the fragment, so its old adapter must stop
        // receiving queue changes.
        f.parentFragmentManager.beginTransaction().detach(f).commitNow() // the view goes, the fragment stays
        runBlocking { QueueTracksTask(listOf(track("v1", "Song One"))) }
        idle()
        // A track queued while detached must not reach the old adapter.
        assertEquals(0, old.tasks.size)
        f.parentFragmentManager.beginTransaction().attach(f).commitNow()
        // The view made on attach is expected to read the queue afresh and show the track added
        // while detached.
        waitFor { rows(f).map { it[0] } == listOf("Song One") }
    }

    @Test
    fun searchFiltersTheRowsByNameOrAlbum() {
        settings("audio_source_url" to "")
        val f = downloadTab(track("s1", "Song One"), track("s2", "Song Two"), track("s3", "Other"))
        waitFor { rows(f).size == 3 }
        f.binding.keySearch.requestFocus()
        // "two" matches "Song Two", so the search ignores case.
        f.binding.keySearch.setText("two")
        waitFor { rows(f).map { it[0] } == listOf("Song Two") }
        // "album s3" matches only the album name "Album s3" of the "Other" track, so search looks
        // at album names as well as track names.
        f.binding.keySearch.setText("album s3")
        waitFor { rows(f).map { it[0] } == listOf("Other") }
        f.binding.keySearch.setText("")
        waitFor { rows(f).map { it[0] } == listOf("Song One", "Song Two", "Other") }
    }

    @Test
    fun theBadgeCountsTheOpenTasks() = AudioSource(seconds = 12, pauseMs = 100).use { source ->
        settings("audio_source_url" to source.url, "saveFormat" to "MP3")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runBlocking { QueueTracksTask(listOf(track("b1", "Song One"), track("b2", "Song Two"))) }
        // The badge counts both queued tasks, one downloading and one waiting.
        waitFor { main.binding.badgeText.visibility == View.VISIBLE && main.binding.badgeText.text.toString() == "2" }
        // The third child of linearLayout is the download tab's button.
        main.findViewById<ViewGroup>(R.id.linearLayout).getChildAt(2).performClick() // the download tab
        idle()
        val f = main.supportFragmentManager.findFragmentByTag("download") as DownloadFragment
        f.binding.actionIcon.performClick() // pause all
        // Once both tasks are paused the badge hides, so paused tasks are not counted as open.
        waitFor { main.binding.badgeText.visibility == View.GONE }
    }
}
