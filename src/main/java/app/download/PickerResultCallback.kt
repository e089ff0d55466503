/*
 * Delivers an activity result to the SaveLocationManager. Mode 0 treats the result as a picked
 * folder Uri, and any other mode treats it as a permission Boolean. Each branch completes the
 * owner's matching pending result, so a waiting caller can resume.
 */
package app.download

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultCallback

class PickerResultCallback(
    private val owner: SaveLocationManager,
    private val mode: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        if (mode == 0) {
            val uri = result as Uri?
            if (uri != null) {
                val contentResolver = owner.context.contentResolver
                val flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                // The grant is persisted before the Uri is saved, so the stored custom_save_uri
                // keeps read and write access across restarts.
                contentResolver.takePersistableUriPermission(uri, flags)
                owner.prefs.edit().putString("custom_save_uri", uri.toString()).apply()
                owner.folderPickerResult?.complete(true)
            } else {
                owner.folderPickerResult?.complete(false)
            }
        } else {
            val granted = result as Boolean?
            owner.permissionResult?.complete(granted!!)
        }
    }
}
