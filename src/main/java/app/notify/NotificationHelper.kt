package app.notify

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/** The channel the update download posts its progress on. */
object NotificationHelper {
    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannel(name: String): NotificationChannel =
        NotificationChannel("update_channel", name, NotificationManager.IMPORTANCE_LOW)
}
