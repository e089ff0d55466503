/*
 * Drives the login screen against the local server, which refuses every login. The input helpers
 * set field text and read whether an error view is visible. sent reads the server's request log to
 * tell whether a given email reached it. tip polls for up to 20 s for the dialog a login ends in.
 * Each test builds a unique email from System.nanoTime, so log lines from earlier runs cannot
 * match.
 */
package com.dalvirex.android

import android.app.Activity
import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dalvirex.android.SettingScreens.click
import com.dalvirex.android.SettingScreens.loginScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import com.dalvirex.android.ui.LogoutActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.ServerSocket

/** The login screen against the stand-in licence server, which refuses every login. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Before
    fun server() {
        StandinServer.start()
    }

    private fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    private fun shown(activity: Activity, id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    /**
     * The always-true condition accepts whatever the log holds, and any line containing the email
     * counts as sent.
     */
    private fun sent(email: String) = StandinServer.await("vendor/requests.jsonl") { true }.any { email in it }

    /** The text of the tip dialog the login ends in, waiting up to 20 s for it. */
    private fun tip(): String {
        val end = System.currentTimeMillis() + 20_000
        // Each pass idles the main looper so the login's result can post the dialog, then sleeps
        // 50 ms while the request runs off the main thread.
        while (System.currentTimeMillis() < end) {
            SettingScreens.idle()
            // Only a showing dialog with a login_desc text counts, so an earlier dismissed dialog
            // is ignored.
            val text = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.login_desc)
            if (text != null) return text.text.toString()
            Thread.sleep(50)
        }
        throw AssertionError("no tip dialog")
    }

    @Test
    fun emptyOrBlankFieldShowsItsErrorAndSendsNothing() {
        val login = loginScreen()
        // The nanoTime suffix keeps this email out of every earlier request in the log, so
        // sent(email) is false only if this test sent nothing.
        val email = "blank${System.nanoTime()}@example.com"
        click(login, R.id.loginButton)
        assertTrue(shown(login, R.id.emailError) && !shown(login, R.id.passwordError))
        type(login, R.id.emailInput, email)
        // Whitespace-only input counts as empty: three spaces raise the password error.
        type(login, R.id.passwordInput, "   ")
        click(login, R.id.loginButton)
        assertTrue(!shown(login, R.id.emailError) && shown(login, R.id.passwordError))
        type(login, R.id.emailInput, "  ")
        type(login, R.id.passwordInput, "CODE-1")
        click(login, R.id.loginButton)
        assertTrue(shown(login, R.id.emailError) && !shown(login, R.id.passwordError))
        // No result, no dialog and no request: blank fields are rejected before any call is made.
        assertNull(login.viewModel.loginResult.value)
        assertNull(ShadowDialog.getLatestDialog())
        assertFalse(sent(email))
    }

    @Test
    fun refusedLoginShowsItsMessageAndStays() {
        val login = loginScreen()
        val email = "refused${System.nanoTime()}@example.com"
        type(login, R.id.emailInput, email)
        type(login, R.id.passwordInput, "CODE-1")
        // Enter in the code field submits
        login.findViewById<View>(R.id.passwordInput).dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        assertEquals(login.getString(R.string.login_failed_code_error), tip())
        assertTrue(sent(email))
        // On a refusal the screen stays open, no LogoutActivity is started and no email is saved
        // under SPEmail.
        assertFalse(login.isFinishing)
        assertTrue(generateSequence { shadowOf(login).nextStartedActivity }
            .none { it.component?.className == LogoutActivity::class.java.name })
        assertNull(login.getSharedPreferences("app_settings", Context.MODE_PRIVATE).getString("SPEmail", null))
    }

    @Test
    fun unreachableServerShowsTheNetworkMessage() {
        val login = loginScreen()
        type(login, R.id.emailInput, "offline@example.com")
        type(login, R.id.passwordInput, "CODE-1")
        // the way to the server leads nowhere: an https proxy on a port where nothing listens
        val port = ServerSocket(0).use { it.localPort }
        // The https proxy properties route the request to that dead port, so the connection fails
        // and the network message shows.
        System.setProperty("https.proxyHost", "127.0.0.1")
        System.setProperty("https.proxyPort", port.toString())
        try {
            click(login, R.id.loginButton)
            assertEquals(login.getString(R.string.login_failed_net_error), tip())
        } finally {
            // Cleared in finally so later tests reach the server directly, even when the assertion
            // fails.
            System.clearProperty("https.proxyHost")
            System.clearProperty("https.proxyPort")
        }
        assertFalse(login.isFinishing)
    }
}
