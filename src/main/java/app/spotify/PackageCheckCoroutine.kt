package app.spotify

import android.content.Context
import app.update.UpdateChecker

suspend fun PackageCheck(context: Context,viewModel: UpdateViewModel) {
    // Looks up updates by this app's package name; the answer replaces mUpdateStatus.
    val info = UpdateChecker.check(context.getPackageName())
    viewModel.mUpdateStatus.value=info
}
