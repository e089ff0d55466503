/*
 * Turns an update-check result into feedback in the about fragment: an update dialog when an
 * update is available, and a toast for an up-to-date or failed check.
 */
package app.ui

import app.core.StringRes
import app.net.ToastUtil
import com.dalvirex.android.Updata.UpdateCheckResult
import com.dalvirex.android.ui.MainActivity

class UpdateCheckHandler(
    private val result: UpdateCheckResult,
    private val fragment: AboutFragment
) {

    fun handle() {
        when (result) {
            is UpdateCheckResult.UpdateAvailable -> {
                (fragment.activity as? MainActivity)?.showUpdateDialog(
                    result.versionCode,
                    result.versionName
                )
            }
            is UpdateCheckResult.UpToDate -> {
                // requireContext throws if the fragment is no longer attached when the result
                // arrives.
                ToastUtil.showToast(fragment.requireContext(), StringRes.is_new_version)
            }
            is UpdateCheckResult.Failed -> {
                ToastUtil.showToast(fragment.requireContext(), StringRes.check_version_failed)
            }
            else -> {}
        }
    }
}
