/*
 * Runs an update check for the installed version code of this package, then passes the result to
 * UpdateCheckHandler on the main thread.
 */
package app.ui

import androidx.core.content.pm.PackageInfoCompat
import app.update.UpdateChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateCheckLauncher(private val fragment: AboutFragment) {
    suspend fun run() {
        val packageName = fragment.requireContext().packageName
        val result = UpdateChecker.check(packageName, PackageInfoCompat.getLongVersionCode(fragment.requireContext().packageManager.getPackageInfo(packageName, 0)).toInt())
        // The handler shows dialogs and toasts, so it must run on the main thread, while the check
        // itself stays on the caller's dispatcher.
        withContext(Dispatchers.Main) {
            UpdateCheckHandler(result, fragment).handle()
        }
    }
}
