/*
 * Handles update-check results emitted by a flow on behalf of MainActivity. Up-to-date and failed
 * results show a toast and stop, while null and any other result are ignored. An available update
 * opens the update dialog and refreshes the cached scripts when the cached version is missing or
 * older than jsCode. It then clears the view model's update status.
 */
package app.ui

import app.logging.Logger
import app.core.StringRes
import app.net.ToastUtil
import app.scripts.ScriptCache
import app.scripts.updateScripts
import com.dalvirex.android.Updata.UpdateCheckResult
import com.dalvirex.android.Updata.UpdateCheckResult.Failed
import com.dalvirex.android.Updata.UpdateCheckResult.UpdateAvailable
import com.dalvirex.android.ui.MainActivity
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateStateCollector(private val activity: MainActivity) : FlowCollector<UpdateCheckResult?> {
    /**
     * Delegating here lets this object be passed straight to a flow's collect.
     */
    override suspend fun emit(value: UpdateCheckResult?) {
        onUpdateState(value)
    }
    suspend fun onUpdateState(result: UpdateCheckResult?) {
        Logger.i("MainActivity updateState $result")
        if (result is UpdateCheckResult.UpToDate) {
            ToastUtil.showToast(activity, StringRes.is_new_version)
            return
        }
        if (result is Failed) {
            ToastUtil.showToast(activity, StringRes.check_version_failed)
            return
        }
        // A null result also ends here.
        if (result !is UpdateAvailable) return

        activity.showUpdateDialog(result.versionCode, result.versionName)
        val version = ScriptCache.readCachedScript(activity, "version.json")
        // Example: cached "3" with jsCode 5 gives 3 < 5, so the scripts are refreshed. A
        // non-numeric cache value makes toInt throw.
        if (version.isNullOrEmpty()|| version.toInt() < result.jsCode)
            ScriptCache.updateScripts(activity, (result.jsCode).toString())
        // Only the update-available path resets the status; the toast paths leave it unchanged.
        activity.viewModel._updateStatus.value = null
    }
}
