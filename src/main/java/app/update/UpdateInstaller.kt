/*
 * Hands an update APK, saved as update.apk in the app's external files directory, to the system
 * installer. The file, the notification manager and a low-priority ongoing notification builder on
 * channel "update_channel" are created lazily on first use. installApk exposes the file through a
 * content URI and starts the installer with it.
 */
package app.update

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import app.core.StringRes
import app.spotify.DownloadErrorLogger
import app.spotify.DownloadSuccessLogger
import app.spotify.ProgressLogger
import com.dalvirex.android.ui.MainActivity
import java.io.File

class UpdateInstaller(
    val context: MainActivity,
    val apkUrl: String,
    val requestCode: Int,
    val onProgress: ProgressLogger,
    val onError: DownloadErrorLogger,
    val onSuccess: DownloadSuccessLogger
) {

    val apkFile: Lazy<File> = lazy {
        File(context.getExternalFilesDir(null), "update.apk")
    }

    val notificationManager: Lazy<NotificationManager> = lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * A fixed id, so posting again replaces the same notification instead of adding a new one.
     */
    private val notificationId = 1001

    val notificationBuilder: Lazy<NotificationCompat.Builder> = lazy {
        NotificationCompat.Builder(context, "update_channel").apply {
            setSmallIcon(android.R.drawable.stat_sys_download)
            setContentTitle(context.getString(StringRes.updating))
            setContentText(context.getString(StringRes.updating))
            setPriority(NotificationCompat.PRIORITY_LOW)
            setOnlyAlertOnce(true)
            setOngoing(true)
        }
    }

    fun installApk() {
        // The authority must match a FileProvider declared for this package, and the file must lie
        // in its configured paths; otherwise getUriForFile throws IllegalArgumentException.
        val apkUri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            apkFile.value
        )
        val installIntent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(apkUri, "application/vnd.android.package-archive")
            // NEW_TASK starts the installer in its own task, and the read grant lets it open the
            // content URI.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
        context.startActivity(installIntent)
    }
}
