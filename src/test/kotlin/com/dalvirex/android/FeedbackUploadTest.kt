package com.dalvirex.android

import android.os.Looper
import app.spotify.FeedbackViewModel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.zip.ZipFile

/** Feedback reaches the upload server with its fields and the logs' zip; a refusal is a failure. */
@RunWith(RobolectricTestRunner::class)
class FeedbackUploadTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun server() {
        StandinServer.start()
    }

    private fun send(url: String, description: String): Result<Unit> {
        val viewModel = FeedbackViewModel(app)
        viewModel.sendFeedback(url, app.packageName, "device-1", "user@example.com", description, true)
        val end = System.currentTimeMillis() + 20_000
        while (viewModel.result.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return viewModel.result.value!!
    }

    @Test
    fun feedbackReachesServerWithFieldsAndZip() {
        File(app.getExternalFilesDir(null), "logs").apply { mkdirs() }.resolve("app.log").writeText("a log line")
        val description = "feedback ${System.nanoTime()}"
        assertTrue(send("https://feedback.example/feedback/feedback.php", description).isSuccess)
        val folder = File(StandinServer.data, "feedback").listFiles()!!
            .single { description in it.resolve("fields.json").readText() }
        val fields = JSONObject(folder.resolve("fields.json").readText())
        assertEquals("user@example.com", fields.getString("email"))
        assertEquals("device-1", fields.getString("user_name"))
        assertEquals("android", fields.getString("os_type"))
        assertEquals("feedback_log.zip", fields.getString("upload1"))
        ZipFile(folder.resolve("feedback_log.zip")).use { assertNotNull(it.getEntry("app.log")) }
    }

    @Test
    fun refusingServerGivesFailure() {
        assertTrue(send("https://feedback.example/feedback/refused.php", "refused").isFailure)
    }
}
