/*
 * Suspends while the setting-path fragment's path manager checks storage write permission.
 */
package app.ui

class SettingPathPermissionCheck(private val host: SettingPathFragment) {

    suspend fun run() {
        host.pathManager.checkStorageWritePermission()
    }
}
