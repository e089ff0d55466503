/*
 * Robolectric tests of ConvertQueue from end to end. Each test points the settings at an
 * AudioSource, adds tasks, starts the queue and polls until every task is COMPLETED or FAILED. It
 * then checks the output files with ffprobe and the rows in download_records. The last test feeds
 * FFmpeg log lines straight to FfmpegCallbacks.
 */
package app.download

import android.os.Environment
import app.download.AudioSource.Companion.context
import app.download.AudioSource.Companion.probe
import app.download.AudioSource.Companion.settings
import app.download.AudioSource.Companion.task
import app.download.AudioSource.Companion.waitFor
import com.arthenica.ffmpegkit.Log
import com.dalvirex.android.db.AppDatabase
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The queue runs its tasks one after another: download, FFmpeg, save, record. */
@RunWith(RobolectricTestRunner::class)
class ConvertQueueTest {
    /**
     * Output lands here, and pathOption adds subfolders such as Artist A/Album One.
     */
    private val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Music Converter")

    /**
     * Each call builds a fresh queue, so tasks from one run don't carry over into the next.
     */
    private fun queue() = ConvertQueue().also { it.context = ContextHolder(context) }

    /**
     * Matches the key ignoring case; first throws NoSuchElementException if no key matches.
     */
    private fun JSONObject.tag(key: String) = keys().asSequence().first { it.equals(key, true) }.let { getString(it) }

    private fun run(queue: ConvertQueue, vararg tasks: DownloadTask) = runBlocking {
        queue.tasks.addAll(tasks)
        queue.startNextTask()
        // This only ends once every task has a final status, so a stuck task fails the test after
        // 30 s.
        waitFor { tasks.all { it.status == TaskStatus.COMPLETED || it.status == TaskStatus.FAILED } }
    }

    @Test
    fun twoTracksBecomeTaggedFilesAndRecords() = AudioSource().use { source ->
        settings("audio_source_url" to source.url, "saveFormat" to "FLAC", "outputQualityBIT" to "24",
            "pathOption" to "Artist/Album")
        val one = task("id1", "First Song")
        val two = task("id2", "Second Song")
        run(queue(), one, two)

        assertEquals(listOf(TaskStatus.COMPLETED, TaskStatus.COMPLETED), listOf(one.status, two.status))
        assertEquals(100, one.progressFlow.value)
        for (name in listOf("First Song", "Second Song")) {
            val (stream, tags) = probe(File(folder, "Artist A/Album One/$name.flac"))
            assertEquals("flac", stream.getString("codec_name"))
            // The 24 in outputQualityBIT must appear as 24 bits per raw sample in the FLAC stream.
            assertEquals("24", stream.getString("bits_per_raw_sample"))
            assertEquals(name, tags.tag("title"))
            assertEquals("Artist A", tags.tag("artist"))
            assertEquals("Album One", tags.tag("album"))
            // The task helper sets trackNumber 3 and year 2020, and the tags must carry both.
            assertEquals("3", tags.tag("track"))
            assertEquals("2020", tags.tag("date"))
        }
        // first() takes the Flow's current snapshot, and the filter drops rows left by other tests
        // in the shared database.
        val records = runBlocking { AppDatabase.getInstance(context).getDownloadRecordDao().getAllRecords().first() }
            .filter { it.id == "id1" || it.id == "id2" }
        assertEquals(2, records.size)
        assertTrue(records.all { File(it.file_path).exists() && it.format == "FLAC" && it.artist == "Artist A" })
    }

    @Test
    fun unsetSourceFailsWithItsReason() {
        val one = task("id3", "No Source")
        run(queue(), one)
        assertEquals(TaskStatus.FAILED, one.status)
        // No audio_source_url is written in this test, so the task must end FAILED with exactly
        // this message.
        assertEquals(listOf("audio_source_url is not set"), one.errorCode)
    }

    @Test
    fun formatAndQualityChangeTheFile() = AudioSource().use { source ->
        // MP3 with its bit rate is DownloadSettingsTest's
        settings("audio_source_url" to source.url, "saveFormat" to "WAV", "outputQualityBIT" to "24")
        run(queue(), task("id5", "Wide"))
        // WAV at 24 bits comes out as signed 24-bit little-endian PCM.
        assertEquals("pcm_s24le", probe(File(folder, "Wide.wav")).first.getString("codec_name"))

        settings("saveFormat" to "ORIGINAL")
        run(queue(), task("id9", "Same"))
        assertEquals("mp3", probe(File(folder, "Same.mp3")).first.getString("codec_name"))
    }

    @Test
    fun aSecondMuxingOverheadLineIsIgnored() = runBlocking {
        val ok = suspendCancellableCoroutine { cont ->
            val callbacks = FfmpegCallbacks(cont)
            // Resuming a continuation twice throws, so this passes only if the first
            // muxing-overhead line resumes with true and the second is ignored.
            repeat(2) { callbacks.apply(Log(1, "video:0kB audio:469kB subtitle:0kB other streams:0kB muxing overhead: 0.0%")) }
        }
        assertTrue(ok)
    }
}
