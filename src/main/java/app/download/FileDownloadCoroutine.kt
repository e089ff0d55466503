/*
 * Downloads the body of an HTTP request into a file under the context's external files directory,
 * as a suspend function that a coroutine scope can launch. The file is stored in the shared object
 * reference before any bytes are written, so the caller can still reach a partial file if the copy
 * stops early. When progress reporting is on, each chunk updates the task's progress flow. The
 * task's abort flag is checked after every chunk.
 */
package app.download

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import okhttp3.Request

class FileDownloadCoroutine(
    private val request: Request,
    private val fileRef: Ref.ObjectRef<File>,
    private val task: DownloadTask,
    private val fileName: String,
    private val reportProgress: Boolean
) : suspend (CoroutineScope) -> File? {

    override suspend fun invoke(scope: CoroutineScope): File? = download()

    suspend fun download(): File? {
        val response = OkHttpClient().newCall(request).execute()
        response.use {
            // A response outside the success range yields null, and use closes the response on
            // every exit path, early returns included.
            if (!response.isSuccessful) return null
            val body = response.body
            if (body != null) {
                val inputStream: InputStream? = body.byteStream()
                if (inputStream != null) {
                    inputStream.use {
                        // Returns null before any file is created when the task has no context or
                        // the external files directory is unavailable.
                        val ctx = task.contextHolder?.context ?: return null
                        val file = File(
                            ctx.getExternalFilesDir(null) ?: return null,
                            fileName
                        )
                        fileRef.element = file

                        FileOutputStream(file).use { outputStream ->
                            val totalBytes = body.contentLength()
                            val buffer = ByteArray(8192)
                            var bytesRead = inputStream.read(buffer)
                            var totalRead = 0L

                            while (bytesRead != -1) {
                                outputStream.write(buffer, 0, bytesRead)
                                totalRead += bytesRead.toLong()
                                // Abort is checked only after a chunk has been written, so the
                                // partial file stays on disk and fileRef still points to it while
                                // null is returned.
                                if (task.abort) return null
                                if (reportProgress) {
                                    // the download covers the progress range 18..80
                                    val progressRange = 62f
                                    val currentProgress = 18
                                    // For example, with 500 of 1000 bytes read, 0.5 × 62 = 31, so
                                    // progress becomes 31 + 18 = 49, and a full read gives 80.
                                    val progressDiff = (totalRead.toFloat() / totalBytes) * progressRange
                                    task.progressFlow.value = progressDiff.toInt() + currentProgress
                                }
                                bytesRead = inputStream.read(buffer)
                            }
                        }
                    }
                }
            }
        }
        // Reached after a complete copy, or when the body or stream is null, in which case the
        // reference's earlier value is returned unchanged.
        return fileRef.element
    }
}
