package app.tasks

import app.update.UpdateInstaller
import app.core.StringRes
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.Buffer
import okio.buffer
import okio.sink

/**
 * Downloads the update APK with a progress notification, then hands it to the installer.
 */
class InstallerTask(private val installer: UpdateInstaller) : Runnable {
    override fun run() {
        try {
            val okHttpClient = OkHttpClient()
            val requestBuilder = Request.Builder()
            requestBuilder.url(installer.apkUrl)
            val request = requestBuilder.build()
            // 同步下载
            val response = okHttpClient.newCall(request).execute()
            val body = response.body ?: throw IOException("Empty body")
            val totalBytes = body.contentLength()
            val sink = installer.apkFile.value.sink().buffer()
            val source = body.source()

            val buffer = Buffer()
            var bytesRead = 0L
            var totalRead = 0L
            var lastProgress = 0

            while (true) {
                bytesRead = source.read(buffer, 8192)
                if (bytesRead == -1L) break // 下载完成
                sink.write(buffer, bytesRead)
                totalRead += bytesRead
                val progress = ((100 * totalRead) / totalBytes).toInt()
                if (progress != lastProgress) {
                    lastProgress = progress
                    installer.onProgress(progress)
                    // 通知进度（直接更新）
                    val builder = installer.notificationBuilder.value
                    builder.setProgress(100, progress, false)
                    installer.notificationBuilder.value.setContentText(
                        installer.context.getString(StringRes.Percent, progress)
                    )
                    installer.notificationManager.value.notify(installer.requestCode, installer.notificationBuilder.value.build())
                }
            }

            sink.close()
            source.close()
            installer.onSuccess()
            // 完成
            installer.notificationManager.value.cancel(installer.requestCode)
            // 安装
            installer.installApk()
        } catch (e: Exception) {
            e.printStackTrace()
            installer.onError("下载失败: ${e.message}")
            installer.notificationManager.value.cancel(installer.requestCode)
        }
    }
}
