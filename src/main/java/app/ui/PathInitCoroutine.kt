package app.ui

suspend fun initPath(pathHost: DownloadSettingFragment) {
    // This only runs the permission check and returns nothing to the caller.
    pathHost.pathManager.checkStorageWritePermission()
}
