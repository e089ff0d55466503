/*
 * Handles a click by dismissing its dialog; each action code, from 0 to 3 or any other value,
 * takes the same dismiss path.
 */
package app.ui

import android.app.Dialog
import android.view.View

// 对话框关闭监听器
class DialogDismissListener(private val dialog: Dialog, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // All branches are alike, so the value of action does not change the outcome.
        when (action) {
            0 -> {
                dialog.dismiss()
            }

            1 -> {
                dialog.dismiss()
            }

            2 -> {
                dialog.dismiss()
            }

            3 -> {
                dialog.dismiss()
            }

            else -> {
                dialog.dismiss()
            }
        }
    }
}
