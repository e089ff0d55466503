/*
 * Builds a multipart feedback form, optionally with zipped logs attached, and posts it with a new
 * OkHttpClient while a ticker reports simulated progress. Once the blocking call returns, the
 * ticker is cancelled, 100 is reported and the zip is deleted. Exceptions become a failed Result
 * instead of being thrown.
 */
package app.spotify

import android.content.Context
import app.net.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

suspend fun Upload(
    context: Context,
    email: String,
    description: String,
    userName: String?,
    compressLogs: Boolean,
    viewModel: FeedbackViewModel,
    upload_url: String,
    onProgress: (Int) -> Unit,
    coroutineScope: CoroutineScope
    ): Result<Unit> {
    return try {
        // zipLogs returns null when the logs folder is absent, so the form is then sent without an
        // attachment.
        val uploadFile = if (compressLogs) viewModel.zipLogs(context) else null
        // 5 * 1024 * 1024 = 5,242,880 bytes. The zip is deleted here too, as after an upload.
        if (uploadFile != null && uploadFile.length() > 5 * 1024 * 1024) {
            uploadFile.delete()
            return Result.failure(Exception("File too large (>5MB)"))
        }
        val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            addFormDataPart("app_detail_name", AppConfig.getProductName(context.packageName) + " Android")
            addFormDataPart("app_id", "1")
            addFormDataPart("uid", AppConfig.getDeviceId(context))
            addFormDataPart("user_name", userName ?: "")
            addFormDataPart("desc", description)
            addFormDataPart("email", email)
            addFormDataPart("os_type", "android")
            addFormDataPart("app_version", AppConfig.getVersionName(context))
            uploadFile?.let {
                addPart(MultipartBody.Part.createFormData("upload1", it.name, it.asRequestBody("application/zip".toMediaType())))
            }
        }.build()
        val request = Request.Builder().url(upload_url).post(requestBody).build()
        val client = OkHttpClient()
        // Launched before the blocking call so percentages keep arriving while execute waits; the
        // ticker stops at 95 until 100 is sent below.
        val progressJob = coroutineScope.launch { ProgressTicker(onProgress) }
        val response = client.newCall(request).execute()
        progressJob.cancel()
        onProgress(100)
        uploadFile?.delete()
        response.close()
        // Non-2xx replies become failures carrying the status code, for example "HTTP 413".
        if (response.isSuccessful) Result.success(Unit)
        else Result.failure(Exception("HTTP ${response.code}"))
    } catch (e: Exception) {
        Result.failure(e)
    }
}
