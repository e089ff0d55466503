/*
 * Intercepts the back key in a settings dialog. While the path panel is showing, back hides it and
 * brings back the previous panel instead of closing the dialog. pageIndex picks which fragment's
 * binding is switched. Returning true consumes the event, and false leaves it to the dialog's
 * normal handling.
 */
package app.ui

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import app.logging.Logger

// 通用返回键监听
class BackKeyListener(
    private val owner: LocalizedDialogFragment,
    private val pageIndex: Int // 0: DownloadSetting, 其他: SettingPath
) : DialogInterface.OnKeyListener {
    /**
     * With pageIndex 0 the owner must be a DownloadSettingFragment, otherwise a SettingPathFragment; a
     * mismatched owner fails the cast.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        when (pageIndex) {
            0 -> {
                val pathDialog = owner as DownloadSettingFragment
                // Only the release of the back key acts. The press itself, and every other key,
                // falls through to return false.
                if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_UP) {
                    Logger.d("DialogBaseFragment back")
                    if (pathDialog.binding.setPath.visibility == View.VISIBLE) {
                        pathDialog.binding.setFormat.visibility = View.VISIBLE
                        pathDialog.binding.setPath.visibility = View.GONE
                        return true
                    }
                }
                // With the path panel already hidden, back is not consumed, so the dialog handles
                // it as usual.
                return false
            }
            else -> {
                val dialog = owner as SettingPathFragment
                if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_UP) {
                    Logger.d("DialogBaseFragment back")
                    if (dialog.binding.setPath.visibility == View.VISIBLE) {
                        // On the path-settings page, the mp3 layout is the panel restored when the
                        // path panel closes.
                        dialog.binding.mp3Layout.visibility = View.VISIBLE
                        dialog.binding.setPath.visibility = View.GONE
                        return true
                    }
                }
                return false
            }
        }

    }
}
