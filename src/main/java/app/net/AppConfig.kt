package app.net

import android.content.Context
import android.provider.Settings
import java.util.UUID

/**
 * 应用配置工具类
 * 
 * 用于生成应用特定的配置值
 */
object AppConfig {
    
    /**
     * 获取配置URL
     */
    fun getConfigUrl(packageName: String): String {
        return when {
            packageName.contains("noteburner", ignoreCase = true) -> {
                "https://www.fernleaf.example/sp-music-converter-windows/android-version-config.json"
            }
            packageName.contains("sidify", ignoreCase = true) -> {
                "https://www.bluepeak.example/sp-android/android-version-config.json"
            }
            packageName.contains("tunecable", ignoreCase = true) -> {
                "https://www.quillstone.example/upgrade/sp-downloader-android/android-version-config.json"
            }
            else -> "unknown"
        }
    }

    /**
     * 获取下载URL
     */
    fun getDownloadUrl(packageName: String): String {
        return when {
            packageName.contains("noteburner", ignoreCase = true) -> {
                "https://www.fernleaf.example/fl-sp-downloader.apk"
            }
            packageName.contains("sidify", ignoreCase = true) -> {
                "https://www.bluepeak.example/bluepeak-music-converter.apk"
            }
            packageName.contains("tunecable", ignoreCase = true) -> {
                "https://www.quillstone.example/quillstone-sp-downloader.apk"
            }
            else -> "unknown"
        }
    }

    /**
     * 获取版本名称
     */
    fun getVersionName(context: Context): String {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(
                context.packageName,
                0
            )
            packageInfo.versionName ?: "1.0.0"
        } catch (e: Exception) {
            "1.0.0"
        }
    }

    /**
     * 获取应用名称
     */
    fun getAppName(packageName: String): String {
        return when {
            packageName.contains("noteburner", ignoreCase = true) -> "Fernleaf"
            packageName.contains("sidify", ignoreCase = true) -> "Bluepeak"
            packageName.contains("tunecable", ignoreCase = true) -> "Quillstone"
            else -> "unknown"
        }
    }

    /**
     * 获取订单URL
     */
    fun getOrderUrl(packageName: String): String {
        return when {
            packageName.contains("noteburner", ignoreCase = true) -> {
                "https://www.fernleaf.example/order-sp-music-converter-windows.html"
            }
            packageName.contains("sidify", ignoreCase = true) -> {
                "https://www.bluepeak.example/sp-win/buynow.html"
            }
            packageName.contains("tunecable", ignoreCase = true) -> {
                "https://www.quillstone.example/en1/sp-downloader/order.html"
            }
            else -> "unknown"
        }
    }

    /**
     * 获取设备ID
     */
    fun getDeviceId(context: Context): String {
        val prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        var deviceId = prefs.getString("DeviceId", "")
        
        if (deviceId.isNullOrEmpty()) {
            // 生成或获取设备ID
            deviceId = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            ) ?: UUID.randomUUID().toString()
            
            prefs.edit().putString("DeviceId", deviceId).apply()
        }
        
        return deviceId
    }

    /**
     * 获取伪造的MAC地址
     */
    fun getFakeMac(context: Context): String {
        val prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        var mac = prefs.getString("fake_mac", null)
        
        if (mac.isNullOrEmpty()) {
            // 生成伪造的MAC地址
            mac = (1..6).map { 
                (0..255).random().toString(16).padStart(2, '0').uppercase()
            }.joinToString(":")
            
            prefs.edit().putString("fake_mac", mac).apply()
        }
        
        return mac
    }
    
    /**
     * 获取产品名称
     */
    fun getProductName(packageName: String): String {
        return when {
            packageName.contains("noteburner", ignoreCase = true) -> "Fernleaf Spotify Music Converter"
            packageName.contains("sidify", ignoreCase = true) -> "Bluepeak Music Converter"
            packageName.contains("tunecable", ignoreCase = true) -> "Quillstone Spotify Downloader"
            else -> "unknown"
        }
    }
    
    /**
     * 获取UUID
     */
    fun getUuid(context: Context): String {
        val prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        var uuid = prefs.getString("UUID", "")
        
        if (uuid.isNullOrEmpty()) {
            uuid = UUID.randomUUID().toString()
            prefs.edit().putString("UUID", uuid).apply()
        }
        
        return uuid
    }
}
