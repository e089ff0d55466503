package app.ui

suspend fun checkDownloadSettingPermission(pathHost: DownloadSettingFragment) {
    // This only runs the permission check and returns nothing to the caller.
    pathHost.pathManager.checkStorageWritePermission()
}
