/*
 * Starts a login when Enter is pressed in the attached view and consumes that key; all other keys
 * pass through unhandled.
 */
package app.ui

import android.view.KeyEvent
import android.view.View
import com.dalvirex.android.ui.LoginActivity

class LoginKeyListener(

    private val activity: LoginActivity

) : View.OnKeyListener {

    override fun onKey(

        view: View,
        keyCode: Int,
        event: KeyEvent?

    ): Boolean {

        // Only ACTION_DOWN counts, so one press submits once, not again on key-up.
        return if (

            keyCode == KeyEvent.KEYCODE_ENTER &&
            event!!.action == KeyEvent.ACTION_DOWN

        ) {

            activity.attemptLogin()

            true

        } else {

            false
        }
    }
}
