/*
 * Fetches a remote configuration over HTTP, keyed by the app's package name, version name and
 * version code, and writes its host, port and disable flag into shared TraceMessageBuilder state.
 * The event uploads sit in a finally block, so they run whether the configuration request
 * succeeds, fails or throws. A previous saved duration produces a quit event, then bootstrap and
 * version events are sent through sendTrace. Failures are logged and swallowed, so upload does not
 * throw to its caller.
 */
package app.core

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject
import app.logging.Logger

/**
 * 获取远程配置，然后上传退出、启动和版本打点事件。
 */
object ConfigUploadTask {

    suspend fun upload(context: Context) {
        try {
            // 获取包信息（API 33+ 用新 API）
            val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On API 33 and later the PackageInfoFlags overload is used; flags of 0 request no
                // extra package data.
                context.packageManager.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                context.packageManager.getPackageInfo(context.packageName, 0)
            }
            val url = buildString {
                append("http://trace.example:18080?")
                append("reqType=getconfig&")
                append("appIdentifier=${context.packageName}&")
                append("versionNubmer=${packageInfo.versionName}&")
                append("buildNumber=${packageInfo.versionCode}")
            }
            try {
                try {
                    val response = withContext(Dispatchers.IO) {
                        // execute blocks, so the call is moved onto the IO dispatcher.
                        TraceMessageBuilder.client.newCall(Request.Builder().url(url).build()).execute()
                    }
                    Logger.i("UploadTrace url response: $response")
                    if (response.isSuccessful) {
                        val body = response.body?.string()
                        // A null body becomes an empty string, which JSONObject rejects with an
                        // exception caught below, leaving serverUrl and disabled unchanged.
                        val json = JSONObject(body?.trim() ?: "")
                        // optString and optBoolean return an empty string and false for absent
                        // keys rather than throwing.
                        val hostIp = json.optString("host_ip")
                        val hostPort = json.optString("host_port")
                        val isModuleDisable = json.optBoolean("is_module_disable")

                        // EventUploadTask posts to serverUrl, so events sent after this go to the
                        // configured host.
                        TraceMessageBuilder.serverUrl = "http://$hostIp:$hostPort"
                        TraceMessageBuilder.disabled = isModuleDisable

                    }
                    response.close()
                } catch (e: Exception) {
                    Logger.e("UploadTrace getconfig Exception: ${e.message}", e)
                }
            } finally {
                // 无论配置是否获取成功，都上传相关数据
                try {
                    // 上一次的时间长度
                    val duration = TraceMessageBuilder.getSavedDuration(context)
                    // The quit event is sent only for a positive saved duration; zero or negative
                    // skips it.
                    if (duration > 0) {
                        val exitEvent = TraceMessageBuilder.buildQuitEvent(duration)
                        val exitResult = TraceMessageBuilder.sendTrace(context, exitEvent)
                        Logger.d("UploadTrace exitResult sent: $exitResult")
                    }

                    val userInfo = TraceMessageBuilder.buildUserInfo(context)
                    val bootstrap = TraceMessageBuilder.buildBootstrapMessage(context, userInfo)
                    val versionInfo = TraceMessageBuilder.buildAppVersionInfo(context)

                    val bootstrapResult = TraceMessageBuilder.sendTrace(context, bootstrap)
                    val versionResult = TraceMessageBuilder.sendTrace(context, versionInfo)

                    Logger.d("UploadTrace Bootstrap sent: $bootstrapResult")
                    Logger.d("UploadTrace VersionInfo sent: $versionResult")
                } catch (e: Exception) {
                    Logger.e("UploadTrace upload events failed: ${e.message}", e)
                }
            }
        } catch (e: Exception) {
            // Reached when getPackageInfo throws, in which case neither the config request nor any
            // event upload runs.
            Logger.e("UploadTrace failed: ${e.message}", e)
        }
    }
}
