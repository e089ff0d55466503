/*
 * Checks a full feedback round trip against StandinServer. The form is opened and the upload's
 * result is awaited until nameText shows the expected title, with the button row shown and the
 * progress panel hidden. The success test records a crash first and then finds its own upload
 * among the server's stored folders, reading the fields and the attached log zip from there.
 */
package app.ui

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dalvirex.android.StandinServer
import java.io.File
import java.util.zip.ZipFile
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Submit uploads to the feedback server and the result panel says how it went. */
@RunWith(RobolectricTestRunner::class)
class FeedbackUploadPanelTest {

    private fun open(): FeedbackFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = FeedbackFragment()
        fragment.show(activity.supportFragmentManager, "Feedback")
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    /**
     * Polls for up to 20 seconds, idling the main looper every 50 ms, because the upload finishes
     * off the main thread and posts its result.
     */
    private fun awaitResult(fragment: FeedbackFragment, title: String) {
        val end = System.currentTimeMillis() + 20_000
        while (fragment.binding.nameText.text.toString() != title && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(title, fragment.binding.nameText.text.toString())
        assertEquals(View.VISIBLE, fragment.binding.buttonLayout.visibility)
        assertEquals(View.GONE, fragment.binding.formLayout.visibility)
    }

    @Test
    fun uploadReachesTheServerAndShowsSuccess() {
        StandinServer.start()
        val fragment = open()
        // Passes an exception to the default uncaught-exception handler so that a
        // "caughtException" line is logged and can be found in the uploaded app.log.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), RuntimeException("boom"))
        // nanoTime makes the description unique, so single() below picks this run's folder even
        // when the server holds earlier uploads.
        val description = "the app stops ${System.nanoTime()}"
        fragment.binding.emailInput.setText("user@example.com")
        fragment.binding.messageInput.setText(description)
        fragment.binding.loadingText.performClick()
        // The progress panel is shown as soon as submit is tapped, before the upload ends.
        assertEquals(View.VISIBLE, fragment.binding.formLayout.visibility)

        awaitResult(fragment, "Thank you!")
        assertEquals("Your feedback has been sent.", fragment.binding.ratingText.text.toString())
        val kept = File(StandinServer.data, "feedback").listFiles()!!
            .single { description in it.resolve("fields.json").readText() }
        val fields = JSONObject(kept.resolve("fields.json").readText())
        assertEquals("user@example.com", fields.getString("email"))
        assertEquals("android", fields.getString("os_type"))
        assertEquals("feedback_log.zip", fields.getString("upload1"))
        ZipFile(kept.resolve("feedback_log.zip")).use { zip ->
            val log = zip.getInputStream(zip.getEntry("app.log")).reader().readText()
            // The log text is passed as the assertion message, so a failure prints what was
            // actually logged.
            assertTrue(log, "E/MusicConverter: caughtException: java.lang.RuntimeException: boom" in log)
        }
    }

    @Test
    fun refusedUploadShowsFailure() {
        StandinServer.start()
        val fragment = open()
        // the stand-in refuses any other address than the feedback form's
        fragment.viewModel.sendFeedback("https://feedback.example/feedback/refused.php",
            "com.dalvirex.android", "device-1", "user@example.com", "refused", false)
        awaitResult(fragment, "Sending failed")
        assertEquals("Your feedback could not be sent. Please try again later.",
            fragment.binding.ratingText.text.toString())
    }
}
