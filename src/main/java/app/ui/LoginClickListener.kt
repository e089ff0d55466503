/*
 * Sends clicks on login-screen views to the activity: action 0 closes the activity, and any other
 * code starts a login attempt.
 */
package app.ui

import android.view.View
import com.dalvirex.android.ui.LoginActivity

class LoginClickListener(

    private val activity: LoginActivity,
    private val actionId: Int

) : View.OnClickListener {

    override fun onClick(view: View) {

        when (actionId) {

            0 -> {

                activity.finish()

            }

            else -> {

                activity.attemptLogin()

            }

        }
    }
}
