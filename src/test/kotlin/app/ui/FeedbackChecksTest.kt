/*
 * Sends the feedback form three bad inputs and checks the error each one shows. The e-mail errors
 * are expected in the footer (hintText) and the empty-message error in the content area
 * (errorText), with only one of the two visible at a time. formLayout, the progress panel, must
 * stay hidden, showing that no input reached the upload.
 */
package app.ui

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Submit with an empty or malformed e-mail or an empty message shows its error and sends nothing. */
@RunWith(RobolectricTestRunner::class)
class FeedbackChecksTest {

    @Test
    fun eachBadInputShowsItsError() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = FeedbackFragment()
        fragment.show(activity.supportFragmentManager, "Feedback")
        shadowOf(Looper.getMainLooper()).idle()
        val b = fragment.binding

        // Fills both fields and taps loadingText, the form's submit control.
        fun submit(email: String, message: String) {
            b.emailInput.setText(email)
            b.messageInput.setText(message)
            b.loadingText.performClick()
        }

        submit("", "it fails")
        assertEquals(View.VISIBLE, b.footerLayout.visibility)
        assertEquals("Please enter your e-mail address.", b.hintText.text.toString())

        // A message of only spaces counts as empty.
        submit("someone@example.org", "  ")
        assertEquals(View.GONE, b.footerLayout.visibility)
        assertEquals(View.VISIBLE, b.contentLayout.visibility)
        assertEquals("Please describe your problem.", b.errorText.text.toString())

        submit("someone-at-example", "it fails")
        assertEquals(View.VISIBLE, b.footerLayout.visibility)
        assertEquals(View.GONE, b.contentLayout.visibility)
        assertEquals("Please enter a valid e-mail address.", b.hintText.text.toString())
        // nothing was sent: the progress panel stays hidden
        assertEquals(View.GONE, b.formLayout.visibility)
    }
}
