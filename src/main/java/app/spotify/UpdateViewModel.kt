package app.spotify

import android.os.Build
import androidx.lifecycle.ViewModel
import app.core.StringRes
import app.logging.Logger
import app.net.AppConfig
import app.notify.NotificationHelper
import app.tasks.InstallerTask
import app.update.UpdateInstaller
import com.dalvirex.android.Updata.UpdateCheckResult
import com.dalvirex.android.ui.MainActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class UpdateViewModel : ViewModel() {

    // 更新状态
    val _updateStatus = MutableStateFlow<UpdateCheckResult?>(null)
    val updateStatusFlow: StateFlow<UpdateCheckResult?> = _updateStatus

    /**
     * The daily check: its result lands in updateStatusFlow.
     */
    suspend fun checkForUpdate(activity: MainActivity) = PackageCheck(activity, this)

    companion object {
        fun checkForUpdate(activity: MainActivity, versionCodeRemote: Int) {
            val packageName = activity.packageName
            val apkUrl = AppConfig.getDownloadUrl(packageName)
            val progressLogger = ProgressLogger
            val errorLogger = DownloadErrorLogger
            val successLogger = DownloadSuccessLogger
            val updateInstaller = UpdateInstaller(
                context = activity,
                apkUrl = apkUrl,
                requestCode = versionCodeRemote,
                onProgress = progressLogger,
                onError = errorLogger,
                onSuccess = successLogger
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
                    val channel = NotificationHelper.createChannel(activity.getString(StringRes.apk_updata))
                    updateInstaller.notificationManager.value
                        .createNotificationChannel(channel)
                }
                Thread(InstallerTask(updateInstaller)).start()
            } else {
                errorLogger(activity.getString(StringRes.is_new_version))
            }
        }
    }
}
