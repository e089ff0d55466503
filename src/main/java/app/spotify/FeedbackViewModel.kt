/*
 * Holds feedback progress and result state and zips log files for upload. submitFeedback moves
 * work to the IO dispatcher and hands its own scope to Upload, which calls zipLogs back on this
 * model. sendFeedback instead launches sendFeedbackRequest in viewModelScope. Each state is
 * exposed as a read-only flow over a public mutable field.
 */
package app.spotify

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class FeedbackViewModel(val appContext: Context) : ViewModel() {
    public val _progress = MutableStateFlow(0)
    val progress: StateFlow<Int> = _progress.asStateFlow()
    /**
     * Public so code outside the class can set it; result exposes the same flow without write
     * access.
     */
    public val _result = MutableStateFlow<Result<Unit>?>(null)
    val result: StateFlow<Result<Unit>?> = _result

    suspend fun submitFeedback(
        context: Context,
        uploadUrl: String,
        userName: String?,
        email: String,
        description: String,
        compressLogs: Boolean,
        onProgress: (Int) -> Unit
    ): Result<Unit> = withContext(Dispatchers.IO) {
        // Passing this withContext scope makes Upload's progress ticker a child job, so
        // withContext does not return until that job ends or is cancelled.
        Upload(context,email,description,userName,compressLogs,this@FeedbackViewModel,uploadUrl,onProgress,this)
    }

    // url 是上传地址，deviceId 作为用户名
    fun sendFeedback(url: String, packageName: String, deviceId: String, email: String, description: String, compressLogs: Boolean) {
        viewModelScope.launch { sendFeedbackRequest(this@FeedbackViewModel, url, email, description, deviceId, compressLogs) }
    }

    fun zipLogs(context: Context): File? {
        val logDir = File(context.getExternalFilesDir(null), "logs")
        val zipFile = File(context.getExternalFilesDir(null), "feedback_log.zip")
        if (!logDir.exists()) return null
        // Entries use only the file name, so same-named files in different log subdirectories make
        // putNextEntry throw; an existing zip is overwritten.
        ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile))).use { zos ->
            logDir.walk().filter(IsFileFilter).forEach { file ->
                FileInputStream(file).use { fis ->
                    val entry = ZipEntry(file.name)
                    zos.putNextEntry(entry)
                    fis.copyTo(zos, 1024)
                }
            }
        }
        return zipFile
    }

}
