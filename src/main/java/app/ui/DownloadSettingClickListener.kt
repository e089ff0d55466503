package app.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.core.DrawableIds
import kotlinx.coroutines.launch

class DownloadSettingClickListener(
    private val dialog:DownloadSettingFragment,
    private val action: Int
) : View.OnClickListener {
    /**
     * Code 0 saves and closes, 8 to 12 pick a format, and any unlisted code shows section 3.
     */
    override fun onClick(v: View?){
        when (action) {
            0 -> {
                // onConfirm runs after every preference is written.
                dialog.prefs.edit().putBoolean("PathNotReminder", dialog.notReminder).apply()
                dialog.prefs.edit().putString("saveFormat", dialog.saveFormat).apply()
                // Only MP3 and AAC store the KB quality; every other format stores the BIT
                // quality. The key that is not written keeps its earlier value.
                if (dialog.saveFormat == "MP3" || dialog.saveFormat=="AAC")
                    dialog.prefs.edit().putString("outputQualityKB", dialog.outputQualityKb).apply()
                else
                    dialog.prefs.edit().putString("outputQualityBIT", dialog.outputQualityBit).apply()
                dialog.prefs.edit().putString("saveFormat", dialog.saveFormat).apply()
                dialog.onConfirm()
                dialog.closeDialog(false,false)
            }
            1 ->  dialog.showSection(4)
            2 -> {
                // Codes 2 and 3 are inverses, so exactly one of setFormat and setPath is visible.
                dialog.binding.setFormat.visibility = View.GONE
                dialog.binding.setPath.visibility = View.VISIBLE
            }
            3 -> {
                dialog.binding.setFormat.visibility = View.VISIBLE
                dialog.binding.setPath.visibility = View.GONE
            }
            4 -> {
                // The check suspends, so it runs in the owner's lifecycle scope and is cancelled
                // with it.
                dialog.lifecycleScope.launch {
                    dialog.pathManager.checkStorageWritePermission()
                }
            }
            5 -> {
                dialog.lifecycleScope.launch {
                    checkDownloadSettingPermission(dialog)
                }
            }
            6 -> {
                // This flips the flag in memory only; code 0 persists it.
                dialog.notReminder = !dialog.notReminder
                dialog.binding.notReminderImage.setImageResource(
                    if (dialog.notReminder) {
                        DrawableIds.radio_select }
                    else {
                        DrawableIds.not_select1 }
                )
            }
            7 -> dialog.closeDialog(false,false)
            8-> dialog.selectFormat("ORIGINAL")
            9-> dialog.selectFormat("MP3")
            10-> dialog.selectFormat("AAC")
            11-> dialog.selectFormat("FLAC")
            12-> dialog.selectFormat("WAV")
            13-> dialog.showSection(1)
            14-> dialog.showSection(2)
            else -> dialog.showSection(3)
        }
    }
}
