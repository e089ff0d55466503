/*
 * Handles clicks on the logout screen: code 0 closes the activity, and every other code opens this
 * package's order page in a browser.
 */
package app.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import app.net.AppConfig
import com.dalvirex.android.ui.LogoutActivity

class LogoutClickListener(
    private val activity: LogoutActivity,
    private val operation: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (operation) {
            0 -> activity.finish()
            else -> {
                val packageName = activity.packageName
                // Any non-zero operation reaches this branch, not only 1.
                val url = AppConfig.getOrderUrl(packageName)
                val intent = Intent("android.intent.action.VIEW", Uri.parse(url)).apply {
                    addCategory("android.intent.category.BROWSABLE")
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                activity.startActivity(intent)
            }
        }
    }
}
