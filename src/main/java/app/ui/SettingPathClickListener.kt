/*
 * Maps a clickId fixed at construction to one action on a SettingPathFragment. Ids 0 and 4 to 7
 * set an output format string, and 8 to 11 set quality levels 1 to 4. Ids 1 and 2 start permission
 * checks in a coroutine on the fragment's lifecycleScope. Id 3 and any unknown id switch the panel
 * between the format view and the storage-path view.
 */
package app.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.core.StringRes
import kotlinx.coroutines.launch

class SettingPathClickListener(
    private val fragment: SettingPathFragment,
    private val clickId: Int
) : View.OnClickListener {

    companion object {
        private const val CLICK_GOBACK = 0
        private const val CLICK_CHANGE_LOCAL = 1
        private const val CLICK_CHANGE_CUSTOM_LOCAL = 2
        private const val CLICK_GO_PATHMANAGER = 3
        private const val CLICK_MP3 = 4
        private const val CLICK_AAC = 5
        private const val CLICK_FLAC = 6
        private const val CLICK_WAV = 7
        private const val CLICK_QUALITY_NORMAL = 8
        private const val CLICK_QUALITY_HIGH = 9
        private const val CLICK_QUALITY_VERY_HIGH = 10
        private const val CLICK_QUALITY_ULTRA_HIGH = 11
    }

    override fun onClick(v: View) {
        when (clickId) {
            // Id 0 selects the ORIGINAL format; it does not close the panel.
            CLICK_GOBACK -> {
                fragment.setOutputFormat("ORIGINAL")
            }
            CLICK_AAC -> {
                fragment.setOutputFormat("AAC")
            }
            CLICK_MP3 -> {
                fragment.setOutputFormat("MP3")
            }
            CLICK_FLAC -> {
                fragment.setOutputFormat("FLAC")
            }
            CLICK_WAV -> {
                fragment.setOutputFormat("WAV")
            }
            // Both permission paths run inside a coroutine on the fragment's lifecycleScope, so
            // onClick returns at once and the work is bound to the fragment's lifecycle.
            CLICK_CHANGE_LOCAL -> {
                fragment.lifecycleScope.launch {
                    fragment.pathManager.checkStorageWritePermission()
                }
            }
            CLICK_CHANGE_CUSTOM_LOCAL -> {
                fragment.lifecycleScope.launch {
                    SettingPathPermissionCheck(fragment).run()
                }
            }
            // Works as a back step: from the storage-path view it returns to the format view and
            // restores the download-settings title; from the format view it closes the panel
            // without refreshing.
            CLICK_GO_PATHMANAGER -> {
                if (fragment.binding.setPath.visibility == View.VISIBLE) {
                    fragment.binding.mp3Layout.visibility = View.VISIBLE
                    fragment.binding.setPath.visibility = View.GONE
                    fragment.binding.wavText.text = fragment.getLocalizedContext().getString(StringRes.download_settings)
                } else {
                    fragment.togglePanel(false, shouldRefresh = false)
                }
            }
            // Quality levels follow the ids in order: id 8 gives 1, 9 gives 2, 10 gives 3 and 11
            // gives 4.
            CLICK_QUALITY_NORMAL -> {

                fragment.setQuality(1)
            }
            CLICK_QUALITY_HIGH -> {
                fragment.setQuality(2)
            }
            CLICK_QUALITY_VERY_HIGH -> {

                fragment.setQuality(3)
            }
            CLICK_QUALITY_ULTRA_HIGH -> {

                fragment.setQuality(4)
            }
            else -> {
                // Any unmatched id opens the storage-path view with its title, the reverse of the
                // first branch of id 3.
                fragment.binding.wavText.text = fragment.getLocalizedContext().getString(StringRes.storage_path)
                fragment.binding.mp3Layout.visibility = View.GONE
                fragment.binding.setPath.visibility = View.VISIBLE
            }
        }
    }
}
