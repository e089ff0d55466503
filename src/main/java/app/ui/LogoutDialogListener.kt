/*
 * Click handler for a logout dialog: it always dismisses the dialog, and only when isOut is true
 * opens LogoutActivity and finishes the given LoginActivity.
 */
package app.ui

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.dalvirex.android.ui.LoginActivity
import com.dalvirex.android.ui.LogoutActivity

class LogoutDialogListener(private val dialog: Dialog, private val isOut : Boolean, private val activity : LoginActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 登出
        dialog.dismiss()
        if (isOut) {
            activity.startActivity(Intent(activity, LogoutActivity::class.java))
            activity.finish()
        }
    }
}
