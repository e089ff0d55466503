/*
 * Tests what MainActivity does after an UpdateAvailable result. startWithUpdate launches the
 * activity and pushes the result through UpdateStateCollector, and each test works from the dialog
 * that appears. The tests follow the dialog's views, the request for permission to install unknown
 * apps and its return as an activity result. They also follow an APK download, served by a local
 * HttpServer, up to the hand-off to the package installer. The main looper is idled after each
 * step so the collector's and the dialog's work finishes before the assertions.
 */
package app.ui

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.core.ViewIds
import app.spotify.DownloadErrorLogger
import app.spotify.DownloadSuccessLogger
import app.spotify.ProgressLogger
import app.tasks.InstallerTask
import app.update.UpdateInstaller
import com.dalvirex.android.Updata.UpdateCheckResult
import com.dalvirex.android.ui.MainActivity
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** From an UpdateAvailable result: the dialog, the install permission, the APK download. */
@RunWith(RobolectricTestRunner::class)
class UpdateFlowTest {

    /**
     * The result is emitted directly instead of running a check. runBlocking waits for the emit,
     * and the idle runs what the collector posted to the main thread, so the dialog is showing on
     * return.
     */
    private fun startWithUpdate(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runBlocking { UpdateStateCollector(activity).emit(UpdateCheckResult.UpdateAvailable(2, 3, "2.0.0")) }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun updateAvailableShowsTheDialog() {
        val activity = startWithUpdate()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("New version available", dialog.findViewById<TextView>(ViewIds.title).text.toString())
        assertEquals("2.0.0", dialog.findViewById<TextView>(ViewIds.versionName).text.toString())
        assertEquals("Update now", dialog.findViewById<TextView>(ViewIds.updata_now).text.toString())
        // the release notes: this build has no notes URL; the page's height, capped at 300dp, sizes the view
        val notes = dialog.findViewById<WebView>(ViewIds.updata_desc)
        assertEquals("unknown", shadowOf(notes).lastLoadedUrl)
        shadowOf(notes).webViewClient.onPageFinished(notes, "unknown")
        // The page height comes back as a JavaScript result string. 5000 is above the 300 dp cap
        // here, so the view is clamped to the cap.
        shadowOf(notes).lastEvaluatedJavascriptCallback.onReceiveValue("5000")
        // The cap is computed the way the code does it: dp times density, truncated to an int.
        val maxPx = (300 * activity.resources.displayMetrics.density).toInt()
        assertEquals(maxPx, notes.layoutParams.height)
        // the scripts' version follows the result's jsCode, and the state is cleared
        assertEquals("3", File(activity.filesDir, "scripts/version.json").readText())
        // A null value in the flow shows the result was consumed once it was handled.
        assertEquals(null, activity.viewModel.updateStatusFlow.value)

        // The not-now button only dismisses the dialog.
        dialog.findViewById<View>(ViewIds.not_updata).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun updateNowAsksForTheInstallPermissionThenStartsTheDownload() {
        val activity = startWithUpdate()
        val shadowPm = shadowOf(activity.packageManager)
        // With installs not allowed, Update now must first send the user to the settings screen.
        shadowPm.setCanRequestPackageInstalls(false)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(ViewIds.updata_now).performClick()
        assertFalse(dialog.isShowing)
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, asked.intent.action)
        // The package: URI names the app itself, so the settings screen opens the toggle for this
        // app.
        assertEquals("package:com.dalvirex.android", asked.intent.dataString)
        assertEquals(2, activity.requestCode)

        // granted in the settings screen: back in the app the download starts on its channel
        shadowPm.setCanRequestPackageInstalls(true)
        // receiveResult delivers the settings screen's answer to the activity. With installs now
        // allowed the download starts, and the update_channel notification channel is the visible
        // sign of that.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        val nm = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertNotNull(nm.getNotificationChannel("update_channel"))
    }

    @Test
    fun theApkDownloadsAndGoesToTheInstaller() {
        // The 300 000 bytes follow a repeating pattern, so a dropped or reordered byte changes the
        // content and fails the array compare.
        val apk = ByteArray(300_000) { (it % 251).toByte() }
        // Port 0 lets the OS pick a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/update.apk") { ex ->
            ex.sendResponseHeaders(200, apk.size.toLong())
            ex.responseBody.use { it.write(apk) }
        }
        server.start()
        try {
            val activity = startWithUpdate()
            // the APK URL this build's package gets is "unknown"; the same installer, fed a served URL
            val url = "http://127.0.0.1:${server.address.port}/update.apk"
            val installer = UpdateInstaller(activity, url, 2, ProgressLogger, DownloadErrorLogger, DownloadSuccessLogger)
            // The task is run in place and the file is read on the next line, so the test relies
            // on run returning only after the download is complete.
            InstallerTask(installer).run()
            // The download is saved as update.apk in the app's external files directory.
            assertArrayEquals(apk, File(activity.getExternalFilesDir(null), "update.apk").readBytes())
            // (the first one started is MainActivity's notification permission request)
            val started = generateSequence { shadowOf(activity).nextStartedActivity }
            val install = started.first { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }
            assertEquals(Intent.ACTION_VIEW, install.action)
            assertEquals("application/vnd.android.package-archive", install.type)
            // The data URI uses the app's FileProvider authority instead of a file: path.
            assertEquals("com.dalvirex.android.fileprovider", install.data!!.authority)
        } finally {
            // stop(0) closes the server at once, even when an assertion above failed.
            server.stop(0)
        }
    }
}
