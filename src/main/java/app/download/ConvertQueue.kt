/*
 * Runs queued download tasks one at a time on a single IO worker coroutine. startNextTask launches
 * the worker, which claims the first WAITING task under the queue's lock, runs it through runTask
 * and publishes a fresh TaskList. runTask downloads the audio, converts it with FFmpegKit, copies
 * it out through save and inserts the record. enqueue and resumeAll set tasks back to WAITING
 * before starting the worker. The worker field is read and written only under synchronized(this),
 * and that keeps a second worker from starting.
 */
package app.download

import android.content.Context
import android.content.SharedPreferences
import app.core.TraceMessageBuilder
import app.data.ConvertRecord
import app.logging.Logger
import com.arthenica.ffmpegkit.FFmpegKit
import java.io.File
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * The download queue: runs its WAITING tasks one after another. A task downloads its audio from
 * the setting audio_source_url ({id} replaced by the track id; progress 18..80), converts it with
 * FFmpeg to the saved format and quality with the track's tags, saves it in the output folder,
 * records it in download_records, and ends COMPLETED or FAILED (the reason in errorCode).
 */
class ConvertQueue {
    /**
     * CopyOnWriteArrayList lets the worker iterate while the download tab removes tasks, without a
     * ConcurrentModificationException.
     */
    val tasks: MutableList<DownloadTask> = CopyOnWriteArrayList()
    /**
     * Reassigned after each status change, because statuses change in place and only a new
     * TaskList is passed on.
     */
    val tasksState = MutableStateFlow(TaskList(emptyList()))
    var queueId: String? = null
    var taskCount = 0
    /**
     * Must be set before a task runs: runTask dereferences it with !!, so a null here ends the
     * task as FAILED through the catch.
     */
    var context: ContextHolder? = null

    /** The latest progress of each task, by task id. */
    val progress = MutableStateFlow<Map<String, Int>>(emptyMap())

    /**
     * SupervisorJob keeps one failing child, a worker or a trace send, from cancelling the whole
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var worker: Job? = null

    /** Starts the worker unless it runs already; it takes the WAITING tasks in order. */
    suspend fun startNextTask() {
        // Shares its lock with takeNext, so checking worker and launching a new one cannot
        // interleave with a worker that is clearing itself.
        synchronized(this) {
            if (worker != null) return
            worker = scope.launch {
                while (true) {
                    // takeNext has already set worker to null when it returns null, so after the
                    // break the next call to startNextTask launches a fresh worker.
                    runTask(takeNext() ?: break)
                    // Published after each task so that its final status reaches the flows.
                    tasksState.value = TaskList(tasks)
                }
            }
        }
    }

    /** Queues the task again (resume or retry) and starts the worker. */
    suspend fun enqueue(taskId: String) {
        // An unknown id changes nothing, but the worker is still started.
        tasks.firstOrNull { it.taskId == taskId }?.setStatus(TaskStatus.WAITING)
        tasksState.value = TaskList(tasks)
        startNextTask()
    }

    /** Resume all: the paused and failed tasks wait again, and the worker starts. */
    suspend fun resumeAll() {
        tasks.filter { it.status == TaskStatus.PAUSED || it.status == TaskStatus.FAILED }.forEach {
            it.setStatus(TaskStatus.WAITING)
            // Clearing abort is needed: while abort is set, runTask returns right after the
            // download and fail does nothing, so the task could never finish.
            it.abort = false
            it.retryCount = 0
            it.errorCode.clear()
        }
        tasksState.value = TaskList(tasks)
        startNextTask()
    }

    /**
     * Marks the claimed task RUNNING, or clears worker when nothing waits, inside the lock that
     * startNextTask takes.
     */
    private fun takeNext(): DownloadTask? = synchronized(this) {
        val next = tasks.firstOrNull { it.status == TaskStatus.WAITING }
        if (next == null) worker = null else next.setStatus(TaskStatus.RUNNING)
        next
    }

    private suspend fun runTask(task: DownloadTask) {
        task.contextHolder = context
        task.progressFlow.value = 0
        val start = System.currentTimeMillis()
        // The Ref holders let FileDownloadCoroutine hand back the downloaded file, and let the
        // finally block delete both temporary files on every exit path.
        val converted = Ref.ObjectRef<File>()
        val downloaded = Ref.ObjectRef<File>()
        try {
            val ctx = context?.context!!
            val prefs = ctx.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            val source = prefs.getString("audio_source_url", null)
            // return fail(...) still passes through the finally block, so the temporary files are
            // deleted and the trace is sent.
            if (source.isNullOrEmpty()) return fail(task, "audio_source_url is not set")
            // For example, the source "base/{id}/audio" with track id "42" requests
            // "base/42/audio".
            val request = Request.Builder().url(source.replace("{id}", task.id)).build()

            withContext(Dispatchers.IO, FileDownloadCoroutine(request, downloaded, task, task.taskId, true))
            // An aborted task returns without failing, and the finally block skips its trace.
            if (task.abort) return
            val input = downloaded.element
            if (input == null || !input.exists()) return fail(task, "download failed: ${request.url}")
            task.progressFlow.value = 80

            // Any other saved value, such as ORIGINAL, keeps the downloaded container, found by
            // originalExtension.
            val format = prefs.getString("saveFormat", "MP3") ?: "MP3"
            val ext = when (format) {
                "MP3" -> "mp3"
                "AAC" -> "m4a"
                "FLAC" -> "flac"
                "WAV" -> "wav"
                else -> originalExtension(input)
            }
            // A temporary output named by taskId; save copies it out, and the finally block
            // deletes it.
            converted.element = File(ctx.getExternalFilesDir(null), "${task.taskId}.$ext")
            // Turns the asynchronous FFmpegKit call into a suspension; the Boolean arrives through
            // cont, which FfmpegCallbacks holds.
            val ok = suspendCancellableCoroutine<Boolean> { cont ->
                val callbacks = FfmpegCallbacks(cont)
                FFmpegKit.executeWithArgumentsAsync(
                    ffmpegArguments(task, format, prefs, input, converted.element),
                    callbacks, callbacks, null
                )
            }
            if (task.abort) return
            if (!ok) return fail(task, "conversion to $format failed")
            task.progressFlow.value = 90

            val record = save(ctx, task, converted.element, ext, format)
            InsertRecordJob(this, record).insert()
            task.progressFlow.value = 100
            task.setStatus(TaskStatus.COMPLETED)
        } catch (e: Exception) {
            Logger.e("task ${task.taskId} failed", e)
            fail(task, e.message ?: e.toString())
        } finally {
            downloaded.element?.delete()
            converted.element?.delete()
            // Aborted tasks send no CONVERT_END trace.
            if (!task.abort) sendConvertEnd(task, start)
        }
    }

    /** The CONVERT_END trace of a task that ended COMPLETED or FAILED. */
    private fun sendConvertEnd(task: DownloadTask, start: Long) {
        val ctx = context?.context ?: return
        val event = TraceMessageBuilder.buildConvertEndEvent(
            task.id, System.currentTimeMillis() - start, task.errorCode.toList(),
            task.status == TaskStatus.FAILED
        )
        // Sent on the queue's scope, so the worker goes on to the next task without waiting for
        // it.
        scope.launch { TraceMessageBuilder.sendTrace(ctx, event) }
    }

    /**
     * Does nothing for aborted tasks, so a pause or removal is not recorded as FAILED. Reasons add
     * up across enqueue retries until resumeAll clears them.
     */
    private fun fail(task: DownloadTask, reason: String) {
        if (task.abort) return
        Logger.e("task ${task.taskId} failed: $reason")
        task.errorCode.add(reason)
        task.setStatus(TaskStatus.FAILED)
    }

    /** FFmpeg's arguments: the saved format at the saved quality, with the track's tags. */
    private fun ffmpegArguments(
        task: DownloadTask,
        format: String,
        prefs: SharedPreferences,
        input: File,
        output: File
    ): Array<String> {
        // Only the digits count: "192 kbps" gives 192, and a missing value or one without digits
        // gives 320.
        val kb = prefs.getString("outputQualityKB", null)?.filter(Char::isDigit)?.toIntOrNull() ?: 320
        val bit = prefs.getString("outputQualityBIT", null)?.filter(Char::isDigit)?.toIntOrNull() ?: 16
        // FLAC above 16 bits uses s32 samples with 24 raw bits. WAV widens only at exactly 24 or
        // 32 bits, so 20 gives pcm_s16le. Any other format copies the stream.
        val codec = when (format) {
            "MP3" -> listOf("-c:a", "libmp3lame", "-b:a", "${kb}k", "-id3v2_version", "3")
            "AAC" -> listOf("-c:a", "aac", "-b:a", "${kb}k")
            "FLAC" -> listOf("-c:a", "flac", "-sample_fmt", if (bit > 16) "s32" else "s16",
                "-bits_per_raw_sample", if (bit > 16) "24" else "16")
            "WAV" -> listOf("-c:a", when (bit) { 24 -> "pcm_s24le"; 32 -> "pcm_s32le"; else -> "pcm_s16le" })
            else -> listOf("-c:a", "copy")
        }
        // Each pair becomes "-metadata key=value"; for example, artists A and B give "artist=A /
        // B".
        val tags = listOf(
            "title" to task.trackName,
            "artist" to task.artists.joinToString(" / ") { it.name },
            "album" to (task.album.name ?: ""),
            "track" to task.trackNumber.toString(),
            "disc" to task.disc.toString(),
            "date" to task.year.toString()
        ).flatMap { (key, value) -> listOf("-metadata", "$key=$value") }
        // -y overwrites an existing output, and -map 0:a keeps only the input's audio streams.
        return (listOf("-y", "-i", input.absolutePath, "-map", "0:a") + codec + tags +
            output.absolutePath).toTypedArray()
    }

    /**
     * Copies the converted file into the output folder (the picked folder, or Downloads/<app
     * name>) under the chosen folder naming (setting pathOption), and makes its record.
     */
    private fun save(ctx: Context, task: DownloadTask, file: File, ext: String, format: String): ConvertRecord {
        val manager = SaveLocationManager(ctx)
        val pathInfo = manager.getPathInfo()
        val option = ctx.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .getString("pathOption", "None") ?: "None"
        // For example, "Artist/Album" gives the first artist's name and then the album name.
        // Unknown parts, nulls and blank names are dropped.
        val folders = option.split("/").mapNotNull {
            when (it) {
                "Playlist" -> task.playlist
                "Artist" -> task.artists.firstOrNull()?.name
                "Album" -> task.album.name
                else -> null
            }
        }.filter { it.isNotBlank() }.map(::safeName)
        val name = "${safeName(task.trackName)}.$ext"
        var safUri: String? = null
        val path: String
        val treeUri = pathInfo.uri
        // A picked tree URI is written through the content resolver; otherwise the file is copied
        // on disk.
        if (treeUri != null) {
            val mime = when (ext) {
                "mp3" -> "audio/mpeg"
                "m4a" -> "audio/mp4"
                "flac" -> "audio/flac"
                "wav" -> "audio/wav"
                else -> "application/octet-stream"
            }
            // Folders and file name go to createFile as one relative path; a null result throws,
            // and the task fails.
            val document = manager.createFile((folders + name).joinToString("/"), mime)
                ?: throw IOException("cannot create $name in $treeUri")
            ctx.contentResolver.openOutputStream(document.uri)!!.use { out ->
                file.inputStream().use { it.copyTo(out) }
            }
            safUri = document.uri.toString()
            // When the URI cannot be resolved to a file, file_path holds the URI string.
            path = manager.resolveFileFromUri(document.uri)?.absolutePath ?: safUri
        } else {
            val dir = File(pathInfo.file, folders.joinToString("/"))
            dir.mkdirs()
            // overwrite = true replaces an earlier file with the same track name.
            path = file.copyTo(File(dir, name), overwrite = true).absolutePath
        }
        return ConvertRecord(
            id = task.id,
            name = task.trackName,
            artist = task.artists.joinToString(" / ") { it.name },
            album = task.album.name ?: "",
            duration = task.duration,
            format = if (format == "ORIGINAL") ext.uppercase() else format,
            size = file.length(),
            imageUrl = task.image,
            file_path = path,
            saf_uri = safUri,
            lastPlayedTime = System.currentTimeMillis(),
            trackNumber = task.trackNumber
        )
    }

    /** ORIGINAL keeps the downloaded audio's container, known by its first bytes. */
    private fun originalExtension(file: File): String {
        // A file shorter than 12 bytes leaves the remaining bytes at zero.
        val head = ByteArray(12).also { bytes -> file.inputStream().use { it.read(bytes) } }
        val text = String(head, Charsets.ISO_8859_1)
        // sync tests the frame-sync bits of an MPEG audio header; nonzero layer bits then mean
        // MP3, and zero layer bits mean ADTS AAC.
        val sync = head[0] == 0xFF.toByte() && head[1].toInt() and 0xE0 == 0xE0
        return when {
            text.startsWith("ID3") || sync && head[1].toInt() and 0x06 != 0 -> "mp3"
            sync -> "aac"
            text.startsWith("fLaC") -> "flac"
            // substring(8) is bytes 8 to 11 of the 12 bytes read.
            text.startsWith("RIFF") && text.substring(8) == "WAVE" -> "wav"
            text.startsWith("OggS") -> "ogg"
            text.substring(4, 8) == "ftyp" -> "m4a"
            else -> "mka"
        }
    }

    /**
     * For example, "AC/DC: Live" becomes "AC_DC_ Live".
     */
    private fun safeName(name: String) = name.replace(Regex("[\\\\/:*?\"<>|]"), "_").trim()
}
