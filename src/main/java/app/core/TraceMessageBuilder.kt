/*
 * Builds JSON trace messages, each an object with a "type" string and a "content" object, and
 * sends them through EventUploadTask on the IO dispatcher unless tracing is disabled.
 * buildUserInfo and getSavedDuration read the same "app_settings" preferences that SessionTracker
 * writes, so getSavedDuration returns the last duration stored there. Builders only assemble data;
 * nothing is sent until sendTrace is called with the result.
 */
package app.core

import android.content.Context
import android.os.Build
import android.provider.Settings
import app.http.TraceClient
import app.logging.Logger
import app.net.AppConfig
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object TraceMessageBuilder {
    /**
     * When true, sendTrace skips the upload and returns false.
     */
    @JvmField
    var disabled = false

    @JvmField
    val client = TraceClient()

    @JvmField
    var serverUrl: String = "http://ul.tracker.example:18080"

    // 用户追踪协议版本
    val USER_TRACE_PROTOCOL_VERSION = 2

    /**
     * 构建 APP_VERSION_INFO 消息
     * @param context Android context
     * @return JSONObject 格式的消息
     */
    fun buildAppVersionInfo(context: Context): JSONObject {
        val content = JSONObject()
        content.put("platform", "android")
        content.put("version", AppConfig.getVersionName(context))
        // isStore is always false here.
        content.put("isStore", false)

        val message = JSONObject()
        message.put("type", "APP_VERSION_INFO")
        message.put("content", content)
        return message
    }

    /**
     * 构建 BOOTSTRAP 消息
     * @param context Android context
     * @return JSONObject 格式的消息
     */
    fun buildBootstrapMessage(context: Context, codeInfo: JSONObject): JSONObject {
        val content = JSONObject()
        // codeInfo is nested unchanged under "code".
        content.put("code", codeInfo)
        content.put("machineGUID", AppConfig.getDeviceId(context))
        // osArch is a fixed string, not read from the device.
        content.put("osArch", "arm64-v8a")
        content.put("osType", "Android")
        content.put("osRelease", Build.VERSION.RELEASE)
        content.put("osHostname", Build.MODEL)
        content.put("osPlatform", "android")
        content.put("time", System.currentTimeMillis())
        // totalMemory and freeMemory report this process's JVM heap, not device RAM.
        content.put("osTotalmem", Runtime.getRuntime().totalMemory())
        content.put("osFreemem", Runtime.getRuntime().freeMemory())
        content.put("osCPU", Build.HARDWARE)
        content.put("internalVersion", AppConfig.getVersionName(context))
        content.put("isFreeVersion", true)

        val message = JSONObject()
        message.put("type", "BOOTSTRAP")
        message.put("content", content)
        return message
    }

    /**
     * 构建 CONVERT_END 消息
     * @param id 任务ID
     * @param duration 转换耗时
     * @param errorCodes 错误码列表
     * @param error 是否有错误
     * @param opData 操作数据
     * @param additionalFields 额外字段 (可选)
     * @return JSONObject 格式的消息
     */
    fun buildConvertEndEvent(
        id: String,
        duration: Long? = null,
        errorCodes: List<String>? = null,
        error: Boolean? = null,
        opData: JSONObject? = null,
        additionalFields: JSONObject? = null
    ): JSONObject {
        val content = JSONObject()
        content.put("id", id)
        // Null optional arguments leave their keys out of content altogether.
        duration?.let {
            content.put("duration", duration)
        }
        errorCodes?.let {
            content.put("errorCode", JSONArray(errorCodes))
        }
        error?.let {
            content.put("error", error)
        }
        opData?.let { content.put("opData", opData) }
        // 将 additionalFields 中的字段添加到 content
        additionalFields?.let {
            // Extra fields are copied before the fixed keys below, so they can replace id or
            // duration but not useYtb, useWebP, convertMode or platform; passing {"platform":"x"}
            // still ends with the fixed platform value.
            additionalFields.keys().forEach { key ->
                content.put(key, additionalFields.get(key))
            }
        }
        // These four keys are written on every call, whatever the arguments.
        content.put("useYtb", false)
        content.put("useWebP", false)
        content.put("convertMode", "Decrypt")
        content.put("platform", "tp-spotify-music")

        val message = JSONObject()
        message.put("type", "CONVERT_END")
        message.put("content", content)
        return message
    }

    /**
     * 构建队列开始转换消息
     * @param queueId 队列ID
     * @param allCount 队列任务总数
     * @return JSONObject 格式的消息
     */
    fun buildQueueTraceMessage(context: Context, queueId: String, allCount: Int): JSONObject {
        // Although built for a queue, the message type is CONVERT_START, with the queue id under
        // "id" and the task total under "allCount".
        val content = JSONObject()
        content.put("id", queueId)
        content.put("allCount", allCount)

        val message = JSONObject()
        message.put("type", "CONVERT_START")
        message.put("content", content)
        return message
    }

    /**
     * 构建 QUIT 消息
     * @param duration 保持时间
     * @return JSONObject 格式的消息
     */
    fun buildQuitEvent(duration: Long): JSONObject {
        val content = JSONObject()
        // The duration is passed in as is; callers can use getSavedDuration to supply the value
        // SessionTracker stored.
        content.put("duration", duration)

        val message = JSONObject()
        message.put("type", "QUIT")
        message.put("content", content)
        return message
    }

    /**
     * 构建用户信息
     * @param context Android context
     * @return JSONObject 格式的用户信息
     */
    fun buildUserInfo(context: Context): JSONObject {
        val sharedPreferences = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        // A missing registerType falls back to the Free account value, and the elvis covers a null
        // returned by getString.
        val firstRegisterType =
            sharedPreferences.getString("registerType", AccountType.Free.value) ?: AccountType.Free.value
        val SPEmail = sharedPreferences.getString("SPEmail", "") ?: ""  // 默认值为空字符串
        val SPCode = sharedPreferences.getString("SPCode", "") ?: ""  // 默认值为空字符串
        val expirationDate = sharedPreferences.getString("expire_date", "")

        val userIdentifier = SPEmail
        val userAccountType = firstRegisterType
        // Version and build number are fixed values, not read from the package.
        val versionNumber = "1.0.0"
        val buildNumber = 1

        // Unlike the other builders, this returns bare content with no type wrapper.
        val content = JSONObject()
        content.put("userIdentifier", userIdentifier)
        content.put("userAccountType", userAccountType)
        content.put("userCode", SPCode)
        content.put(
            "deviceIdentifier",
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        ) // 设备唯一标识符
        content.put("versionNumber", versionNumber)
        content.put("buildNumber", buildNumber)
        // A fresh UUID on every call, so two calls never share a session identifier.
        content.put("sessionIdentifier", java.util.UUID.randomUUID().toString()) // 会话唯一标识符
        content.put("appIdentifier", context.packageName) // 应用包名
        content.put(
            "appName",
            context.applicationInfo.labelRes.takeIf { it != 0 }?.let { context.getString(it) }
                ?: context.applicationInfo.nonLocalizedLabel.toString()
        )

        content.put("brandName", AppConfig.getAppName(context.packageName))
        return content
    }

    fun getSavedDuration(context: Context): Long {
        val sharedPreferences = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        // Returns 0 when SessionTracker has never saved a duration.
        return sharedPreferences.getLong("duration", 0L)
    }

    suspend fun sendTrace(context: Context, bean: JSONObject): Any? {
        // The result is Any? because the disabled branch yields false while the other yields
        // whatever upload returns.
        return if (disabled) {
            Logger.i("UserTrace isDisabled $disabled")
            false
        } else withContext(Dispatchers.IO) {
            EventUploadTask.upload(context, bean)
        }
    }
}
