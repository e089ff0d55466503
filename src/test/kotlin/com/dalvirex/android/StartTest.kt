/*
 * Checks how the app starts under Robolectric: the welcome activity's three pages and skip button,
 * then the main activity's tabs and its navigate_to extra. The extra is tried both on a running
 * activity and on a fresh start. Tabs are told apart by fragment tag, and the shown tab is the one
 * added fragment that is not hidden. The main looper is idled after each click or new intent, so
 * queued fragment work has run before each check.
 */
package com.dalvirex.android

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.core.ColorIds
import com.dalvirex.android.ui.MainActivity
import com.dalvirex.android.ui.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun welcomePagesThenSkipOpensMainAndIsRemembered() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        assertEquals(3, welcome.findViewById<ViewPager2>(R.id.viewPager).adapter!!.itemCount)
        welcome.findViewById<View>(R.id.btnExperience).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
        // A second welcome activity finishing at once shows that the earlier skip is kept and read
        // on the next start.
        assertTrue(Robolectric.buildActivity(WelcomeActivity::class.java).setup().get().isFinishing)
    }

    @Test
    fun tabsAndNavigateTo() {
        val app = RuntimeEnvironment.getApplication()
        bindServices()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // findFragmentByTag gives null for a tab never added, so the comparison with false counts
        // only added tabs that are visible.
        fun shown(activity: MainActivity = main) = listOf("home", "audio", "download", "setting")
            .filter { activity.supportFragmentManager.findFragmentByTag(it)?.isHidden == false }
        assertEquals(listOf("home"), shown())
        main.findViewById<ViewGroup>(R.id.linearLayout).getChildAt(3).performClick()
        idle()
        assertEquals(listOf("setting"), shown())
        assertEquals(main.getColor(ColorIds.bg_color_bg), main.window.statusBarColor)
        // newIntent hands the intent to the activity that already exists, as a repeat start of a
        // running activity would.
        controller.newIntent(Intent(app, MainActivity::class.java).putExtra("navigate_to", "download"))
        idle()
        assertEquals(listOf("download"), shown())
        controller.newIntent(Intent(app, MainActivity::class.java).putExtra("navigate_to", "audio"))
        idle()
        assertEquals(listOf("audio"), shown())
        // a notification tap that starts the activity
        val cold = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("navigate_to", "download")).setup().get()
        idle()
        assertEquals(listOf("download"), shown(cold))
    }
}
