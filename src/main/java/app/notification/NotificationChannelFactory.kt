/*
 * Builds the low-importance "download_channel". NotificationChannel exists only from Android O,
 * hence the annotation.
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/** The channel DownloadService posts its notification on. */
object NotificationChannelFactory {
    @RequiresApi(Build.VERSION_CODES.O)
    fun create(): NotificationChannel =
        NotificationChannel("download_channel", "Download", NotificationManager.IMPORTANCE_LOW)
}
