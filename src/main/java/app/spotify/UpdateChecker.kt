package app.spotify

import android.app.NotificationManager
import android.os.Build
import androidx.lifecycle.ViewModel
import app.core.StringRes
import app.logging.Logger
import app.net.AppConfig
import app.notify.NotificationHelper
import app.tasks.InstallerTask
import app.update.UpdateInstaller
import com.dalvirex.android.ui.MainActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class UpdateChecker : ViewModel() {

    // 更新状态
    private val _updateStatus = MutableStateFlow<UpdateStatus?>(null)
    val updateStatusFlow: StateFlow<UpdateStatus?> = _updateStatus

    companion object {
        fun checkForUpdate(activity: MainActivity, versionCodeRemote: Int) {
            val packageName = activity.packageName
            val apkUrl = AppConfig.getDownloadUrl(packageName)
            val progressLogger = ProgressLogger
            val errorLogger = DownloadErrorLogger
            val successLogger = DownloadSuccessLogger
            val updateInstaller = UpdateInstaller(
                activity = activity,
                apkUrl = apkUrl,
                versionCodeRemote = versionCodeRemote,
                progressLogger = progressLogger,
                errorLogger = errorLogger,
                successLogger = successLogger
            )
            val packageManager = activity.packageManager
            val packageInfo = packageManager.getPackageInfo(activity.packageName, 0)
            val localVersionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode.toInt()
            } else {
                packageInfo.versionCode
            }
            Logger.i("versionCodeRemote $versionCodeRemote localVersion: $localVersionCode")

            if (versionCodeRemote > localVersionCode) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationHelper.prepare()
                    val channel = NotificationHelper.createChannel(activity.getString(StringRes.apk_updata))
                    (updateInstaller.notificationManager.value as NotificationManager)
                        .createNotificationChannel(channel)
                }
                Thread(InstallerTask(updateInstaller)).start()
            } else {
                errorLogger?.invoke(activity.getString(StringRes.is_new_version))
            }
        }
    }
}
