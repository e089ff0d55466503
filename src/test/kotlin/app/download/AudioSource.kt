/*
 * Test helpers for the download tests. Each AudioSource renders a sine tone to a temporary MP3
 * with ffmpeg and serves it from a local HttpServer. The companion writes app settings, builds
 * tasks, probes output files and polls for conditions. Close an AudioSource after use so its
 * server stops.
 */
package app.download

import android.content.Context
import com.dalvirex.android.trackBean.TrackAlbum
import com.dalvirex.android.trackBean.TrackArtist
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.UUID
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment

/** The tests' audio source: a tone made with ffmpeg, served over HTTP on 127.0.0.1. */
class AudioSource(seconds: Int = 1, private val pauseMs: Long = 0) : AutoCloseable {
    /**
     * This runs during construction, so ffmpeg must be installed; a non-zero exit fails the
     * constructor through run's check.
     */
    val file: File = File.createTempFile("tone", ".mp3").also {
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=$seconds",
            "-c:a", "libmp3lame", "-b:a", "64k", it.absolutePath)
    }
    /**
     * Port 0 lets the OS pick a free port, which url reads back below.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Any path under /audio/ returns the same file, so whatever replaces {id} in url is served
        // the tone.
        createContext("/audio/") { exchange ->
            val bytes = file.readBytes()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { out ->
                for (part in bytes.indices step 8192) {
                    out.write(bytes, part, minOf(8192, bytes.size - part))
                    out.flush()
                    Thread.sleep(pauseMs)
                }
            }
        }
        start()
    }
    val url = "http://127.0.0.1:${server.address.port}/audio/{id}"

    override fun close() = server.stop(0)

    companion object {
        val context: Context get() = RuntimeEnvironment.getApplication()

        fun settings(vararg values: Pair<String, String>) =
            context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().apply {
                values.forEach { (key, value) -> putString(key, value) }
            }.commit()

        fun task(id: String, name: String) = DownloadTask(
            uuid = UUID.randomUUID().toString(), id = id, name = name, spotifyUri = "track:$id",
            duration = 1000, status = TaskStatus.WAITING, Album = TrackAlbum("Album One", ""),
            playlist = "Mix", cover = "", Artist = listOf(TrackArtist("Artist A", null)),
            year = 2020, disc = 1, trackNumber = 3, tags = ArrayList(), pathUUID = 0
        )

        /** ffprobe's view of a file: its first stream and its tags. */
        fun probe(file: File): Pair<JSONObject, JSONObject> {
            val json = JSONObject(run("ffprobe", "-v", "error", "-show_streams", "-show_format",
                "-of", "json", file.absolutePath))
            return json.getJSONArray("streams").getJSONObject(0) to
                json.getJSONObject("format").getJSONObject("tags")
        }

        // Polls every 50 ms and throws IllegalStateException("timed out") once timeoutMs has
        // passed.
        fun waitFor(timeoutMs: Long = 30_000, done: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMs
            while (!done()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                Thread.sleep(50)
            }
        }

        private fun run(vararg command: String): String {
            // stderr is merged into stdout, so a failing tool's message becomes the check's
            // message.
            val process = ProcessBuilder(*command).redirectErrorStream(true).start()
            val out = process.inputStream.bufferedReader().readText()
            check(process.waitFor() == 0) { out }
            return out
        }
    }
}
