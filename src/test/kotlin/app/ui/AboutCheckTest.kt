package app.ui

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** About shows this build's texts; its update check ends Failed here (no config URL) and says so. */
@RunWith(RobolectricTestRunner::class)
class AboutCheckTest {

    @Test
    fun checkForUpdatesShowsItsMessage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = AboutFragment()
        fragment.show(activity.supportFragmentManager, "About")
        // Runs the work queued by show() so the dialog's view and binding exist before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val b = fragment.binding
        assertEquals("1.0.0", b.versionText.text.toString())
        assertEquals("unknown", b.appNameText.text.toString())
        assertEquals("Copyright © unknown. All rights reserved.", b.copyrightText.text.toString())

        b.checkForUpdatesText.performClick()
        // Polls for up to 10 seconds, sleeping 20 ms and idling the main looper on each pass, so a
        // toast posted from another thread gets shown; on timeout the assertion below fails
        // instead.
        val deadline = System.currentTimeMillis() + 10_000
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("Could not check for updates.", ShadowToast.getTextOfLatestToast())
    }
}
