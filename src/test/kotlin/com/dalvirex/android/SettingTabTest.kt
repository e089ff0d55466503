/*
 * Drives the setting tab of the main screen under Robolectric as a signed-out user, through the
 * SettingScreens helpers. One test checks what the tab shows, and the other clicks each row and
 * checks the activity it starts or the dialog it shows. Started activities are read back from the
 * shadow's queue of started intents. Each dialog is dismissed and the looper idled before the next
 * row is clicked.
 */
package com.dalvirex.android

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import app.net.AppConfig
import app.ui.AboutFragment
import app.ui.FeedbackFragment
import app.ui.LanguageSettingsFragment
import app.ui.SettingPathFragment
import com.dalvirex.android.SettingScreens.click
import com.dalvirex.android.SettingScreens.settingTab
import com.dalvirex.android.SettingScreens.text
import com.dalvirex.android.ui.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingTabTest {
    @Test
    fun signedOutAccountShowsTheOffers() {
        val main = settingTab()
        assertEquals("Sign in", text(main, R.id.accountName))
        assertFalse(main.findViewById<View>(R.id.expireText).isShown)
        // isShown needs the view and all its parents visible, so each offer must really be on
        // screen, not merely set visible.
        for (offer in listOf(R.id.unlockAll, R.id.fastDownload, R.id.fullFormatConversion, R.id.limitedTimeOffer, R.id.buyNow)) {
            assertTrue(main.findViewById<View>(offer).isShown)
        }
        assertEquals(AppConfig.getVersionName(main), text(main, R.id.versionText))
    }

    @Test
    fun eachRowOpensItsScreen() {
        val main = settingTab()
        for (row in listOf(R.id.profileRow, R.id.profileImage, R.id.accountName, R.id.logoutRow)) {
            click(main, row)
            // nextStartedActivity takes the intent off the queue, so each row's check sees only
            // the intent that row started.
            assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        }
        click(main, R.id.buyNow)
        val order = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, order.action)
        assertEquals(AppConfig.getOrderUrl(main.packageName), order.dataString)
        click(main, R.id.shareRow)
        val share = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The share row starts a chooser, and the send action and the download link travel in the
        // chooser's wrapped EXTRA_INTENT.
        val sent = share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals(AppConfig.getDownloadUrl(main.packageName), sent.getStringExtra(Intent.EXTRA_TEXT))
        val screens = listOf(
            R.id.languageRow to LanguageSettingsFragment::class.java,
            R.id.downloadRow to SettingPathFragment::class.java,
            R.id.helpRow to FeedbackFragment::class.java,
            R.id.aboutLabel to AboutFragment::class.java,
        )
        for ((row, screen) in screens) {
            click(main, row)
            // single() fails on zero or several dialog fragments, which is why the dismiss and
            // idle below must clear each dialog before the next row.
            val shown = main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
            assertTrue(screen.isInstance(shown) && shown.dialog!!.isShowing)
            shown.dismiss()
            SettingScreens.idle()
        }
    }
}
