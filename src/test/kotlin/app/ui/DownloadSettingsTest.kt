/*
 * Drives the two download settings screens and checks that each choice lands in the "app_settings"
 * preferences. The first test also runs a queued task and probes the output file, so the saved
 * format, bit rate and folder naming are shown to shape the converted file. The path page opens
 * from the format page, and the test expects a back action to return to the format page before the
 * dialog closes.
 */
package app.ui

import android.content.Context
import android.os.Environment
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.download.AudioSource
import app.download.AudioSource.Companion.context
import app.download.AudioSource.Companion.probe
import app.download.AudioSource.Companion.settings
import app.download.AudioSource.Companion.task
import app.download.AudioSource.Companion.waitFor
import app.download.ContextHolder
import app.download.ConvertQueue
import app.download.TaskStatus
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The download settings: what the dialogs save is what the queue then makes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class DownloadSettingsTest {
    /**
     * A getter, so every read fetches the preferences again and sees what the dialog has just
     * saved.
     */
    private val prefs get() = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps the folder naming row that reads [label]. */
    private fun pickNaming(list: RecyclerView, label: String) {
        // Gives the RecyclerView 100 ms of looper time to lay out its rows; without it childCount
        // is zero and single() finds nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the list's first layout
        (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(ViewIds.optionText).text == label }.performClick()
        idle()
    }

    @Test
    fun savedFormatQualityAndNamingMakeTheQueuedFile() = AudioSource().use { source ->
        settings("audio_source_url" to source.url, "saveFormat" to "FLAC")
        var formatAtConfirm: String? = null
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The confirm callback reads saveFormat when it runs, which proves the choice is saved
        // before the callback starts the queue.
        val dialog = DownloadSettingFragment { formatAtConfirm = prefs.getString("saveFormat", null) }
        dialog.show(activity.supportFragmentManager, "DownloadSetting")
        idle()
        val b = dialog.binding
        assertEquals(View.GONE, b.outputQuality.visibility) // FLAC has no bit rate
        b.rbMp3.performClick()
        // The 192 choice is expected to be saved as the string "192" under outputQualityKB and to
        // give a 192000 bit/s stream below.
        b.layoutBit192.performClick()
        b.constraintLayout.performClick() // storage path and folder naming
        assertEquals(View.VISIBLE, b.setPath.visibility)
        pickNaming(b.setPathRc, "Artist/Album")
        // An ACTION_UP back key on the dialog is expected to leave the path page and show the
        // format page again, not to close the dialog.
        dialog.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertEquals(View.VISIBLE, b.setFormat.visibility)
        // Ticks the box that is later expected to store PathNotReminder as true.
        b.notReminder.performClick()
        b.btnConfirm.performClick()
        idle()
        assertEquals("MP3", formatAtConfirm) // the queue starts with the format just picked
        assertFalse(dialog.isAdded)
        // Reads all four saved values together, so a single assertion shows which of them is
        // wrong.
        assertEquals(listOf("MP3", "192", "Artist/Album", true), listOf(prefs.getString("saveFormat", null),
            prefs.getString("outputQualityKB", null), prefs.getString("pathOption", null), prefs.getBoolean("PathNotReminder", false)))

        val song = task("set1", "Tuned")
        val queue = ConvertQueue().also { it.context = ContextHolder(context) }
        // The task is added and started on the same queue that is given this test's context.
        runBlocking { queue.tasks.add(song); queue.startNextTask() }
        waitFor { song.status == TaskStatus.COMPLETED }
        // With "Artist/Album" naming, "Tuned" is expected under Downloads/Music Converter/Artist
        // A/Album One as an MP3.
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Music Converter")
        val (stream, _) = probe(File(folder, "Artist A/Album One/Tuned.mp3"))
        // A bit_rate of "192000" is the chosen 192 kbit/s times 1000.
        assertEquals(listOf("mp3", "192000"), listOf(stream.getString("codec_name"), stream.getString("bit_rate")))
    }

    @Test
    fun settingTabDialogSavesEachChoice() {
        // Starts from MP3 at 320 with no naming, so every value asserted below has been changed by
        // a click.
        settings("saveFormat" to "MP3", "outputQualityKB" to "320", "pathOption" to "None")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = SettingPathFragment()
        dialog.show(activity.supportFragmentManager, "DownloadSetting")
        idle()
        val root = dialog.binding.root
        root.findViewById<View>(ViewIds.Bit128).performClick()
        // This dialog saves each choice as soon as it is tapped, with no confirm step, so the
        // preference can be checked right after the click.
        assertEquals("128", prefs.getString("outputQualityKB", null))
        root.findViewById<View>(ViewIds.rbWav).performClick()
        assertEquals("WAV", prefs.getString("saveFormat", null))
        // The quality row is expected to hide once WAV is chosen, in the same way as for FLAC in
        // the first test.
        assertEquals(View.GONE, root.findViewById<View>(ViewIds.outputQuality).visibility)
        root.findViewById<View>(ViewIds.constraintLayout).performClick() // storage path and folder naming
        assertEquals("Storage path", root.findViewById<TextView>(ViewIds.title).text.toString())
        pickNaming(root.findViewById<RecyclerView>(ViewIds.setPathRc)!!, "Playlist")
        assertEquals("Playlist", prefs.getString("pathOption", null))
        // The first left_back only leaves the path page. The dialog stays added until the second
        // left_back, which closes it.
        root.findViewById<View>(ViewIds.left_back).performClick()
        assertEquals(View.VISIBLE, root.findViewById<View>(ViewIds.setFormat).visibility)
        assertTrue(dialog.isAdded)
        root.findViewById<View>(ViewIds.left_back).performClick()
        idle()
        assertFalse(dialog.isAdded)
    }
}
