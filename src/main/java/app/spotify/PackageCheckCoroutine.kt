package app.spotify

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import app.update.UpdateChecker

suspend fun PackageCheck(context: Context,viewModel: UpdateViewModel) {
    // Looks up updates by this app's package name; the answer replaces _updateStatus.
    val info = UpdateChecker.check(context.getPackageName(), PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0)).toInt())
    viewModel._updateStatus.value=info
}
