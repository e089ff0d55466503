/*
 * Tests switching the app's language from the settings tab, using helpers from SettingScreens.
 * choose opens the language screen, taps the row for a language tag, reads the list's labels in
 * the new language and closes the screen. The first test checks that the tab and setting-row texts
 * change. It also checks that the choice holds in a new MainActivity after the default locale is
 * reset, and that English restores the texts. The second test checks that localizeViews, in both
 * base classes, puts a tagged string into an input's hint and keeps its typed text.
 */
package com.dalvirex.android

import android.app.Activity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.audiolist.LanguageAdapter
import app.core.StringRes
import app.ui.LanguageSettingsFragment
import app.ui.LocalizedDialogFragment
import app.ui.LocalizedFragment
import com.dalvirex.android.SettingScreens.click
import com.dalvirex.android.SettingScreens.settingTab
import com.dalvirex.android.SettingScreens.text
import com.dalvirex.android.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    /**
     * The ids of the four tab labels in on-screen order; settingRows holds the setting screen's
     * row labels. Both are compared as whole lists.
     */
    private val tabs = listOf(R.id.Tvhome, R.id.TvAudio, R.id.TvDownload, R.id.setting)
    private val settingRows = listOf(R.id.accountName, R.id.languageLabel, R.id.downloadSettings, R.id.feedback, R.id.aboutLabel, R.id.buyNow)

    /** Picks a language in the language screen of the setting tab; answers the list's labels. */
    private fun choose(main: MainActivity, language: String): List<String> {
        click(main, R.id.languageRow)
        val screen = main.supportFragmentManager.fragments.filterIsInstance<LanguageSettingsFragment>().single()
        val list = screen.binding.recyclerView
        // The row is found by language tag, so the test does not depend on list order. A missing
        // tag gives -1, no view holder is found, and the !! fails.
        val position = (list.adapter as LanguageAdapter).items.indexOfFirst { it.language == language }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        SettingScreens.idle()
        // The labels are read after the click and the idle, so they are already in the chosen
        // language.
        val labels = (list.adapter as LanguageAdapter).items.map { it.name }
        screen.binding.closeButton.performClick()
        SettingScreens.idle()
        return labels
    }

    private fun texts(activity: Activity, ids: List<Int>) = ids.map { text(activity, it) }

    @Test
    fun chineseRetextsTheTabsAndHoldsAfterRestartEnglishRestores() {
        val main = settingTab()
        assertEquals(listOf("Home", "Audio", "Download", "Settings"), texts(main, tabs))
        assertEquals(listOf("英语", "中文 (中国)"), choose(main, "zh-CN"))
        assertEquals(listOf("首页", "音频", "下载", "设置"), texts(main, tabs))
        // the selected tab's label and the logout row's
        assertEquals(listOf("设置", "退出登录"), listOf(R.id.setting_select, R.id.logoutRow)
            .map { (main.findViewById<ViewGroup>(it).getChildAt(0) as TextView).text.toString() })
        val chinese = listOf("登录", "语言", "下载设置", "反馈", "关于", "立即购买")
        assertEquals(chinese, texts(main, settingRows))

        // a restart: a new process starts in the system's language
        Locale.setDefault(Locale.US)
        val again = settingTab()
        assertEquals(listOf("首页", "音频", "下载", "设置"), texts(again, tabs))
        assertEquals(chinese, texts(again, settingRows))

        assertEquals(listOf("English", "Chinese (China)"), choose(again, "en"))
        assertEquals(listOf("Home", "Audio", "Download", "Settings"), texts(again, tabs))
        assertEquals(listOf("Sign in", "Language", "Download settings", "Feedback", "About", "Buy now"), texts(again, settingRows))
    }

    @Test
    fun aTaggedInputKeepsItsTextAndTakesTheStringAsItsHint() {
        val context = RuntimeEnvironment.getApplication()
        // Both companions' localizeViews are run through the same check.
        for (localize in listOf(LocalizedFragment.Companion::localizeViews, LocalizedDialogFragment.Companion::localizeViews)) {
            // The StringRes.Search tag marks the view for localizing: the typed text must stay and
            // the string goes to the hint.
            val input = EditText(context).apply { tag = StringRes.Search; setText("typed") }
            localize(FrameLayout(context).apply { addView(input) }, context)
            assertEquals(listOf("typed", "Search"), listOf(input.text.toString(), input.hint?.toString()))
        }
    }
}
