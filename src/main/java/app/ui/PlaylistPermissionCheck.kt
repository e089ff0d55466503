/*
 * Runs the playlist dialog's storage write-permission check, suspending until it finishes.
 */
package app.ui

class PlaylistPermissionCheck(
    private val fragment: PlaylistDialogFragment
) {
    suspend fun run() {
        fragment.pathManager.checkStorageWritePermission()
    }
}
