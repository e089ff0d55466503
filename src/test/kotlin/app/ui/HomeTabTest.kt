/*
 * Drives the home tab of MainActivity through the shadow WebView and AndroidBridge. The tests load
 * player URLs, tap parse, and then feed the bridge answers built by trackListAnswer, and they
 * check the track dialog, the selection rules, the queue and the toasts that follow. Each test
 * starts with an empty download queue and the URL the WebView loaded first. Every answer needs the
 * main looper idled before its effects can be read.
 */
package app.ui

import android.content.Context
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.StringRes
import app.core.ViewIds
import app.download.ConvertQueue
import app.scripts.AndroidBridge
import app.scripts.trackListAnswer
import app.spotify2.SpotifyTrackFetcher
import com.dalvirex.android.ui.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast

/**
 * The home tab from the app's main screen. The WebView runs no script here: the page's answers are
 * delivered through AndroidBridge, the object the page calls, in the shape its script returns.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    private lateinit var activity: MainActivity
    private lateinit var home: HomeFragment
    private lateinit var homeUrl: String
    private val webView get() = home.binding.webView
    private val bridge get() = shadowOf(webView).getJavascriptInterface("AndroidBridge") as AndroidBridge

    @Before
    fun start() {
        // A new queue for each test, so tasks left over from another test never appear in the
        // queue assertions.
        SpotifyTrackFetcher.downloadQueue = ConvertQueue()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        home = activity.supportFragmentManager.findFragmentByTag("home") as HomeFragment
        // The first URL the WebView loaded becomes the base for every player path in the tests.
        homeUrl = shadowOf(webView).lastLoadedUrl
    }

    /**
     * idleFor with a duration moves the looper clock forward as well, so tasks delayed by up to ms
     * run too; with 0 only due tasks run.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun text(id: Int) = activity.getString(id)

    /** Opens a page of the player and taps parse; the app asks the page for the first 100 rows. */
    private fun parse(path: String) {
        webView.loadUrl(homeUrl + path)
        home.binding.actionDown.performClick()
        idle()
    }

    /** Parses a playlist page answered by `pages` and returns the track dialog. */
    private fun openDialog(vararg pages: String): PlaylistDialogFragment {
        parse("playlist/p1")
        for (answer in pages) {
            // Before each answer, the test makes sure the app has asked the page for rows through
            // a script that calls AndroidBridge.onTrackList.
            assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("AndroidBridge.onTrackList"))
            bridge.onTrackList(answer)
            idle()
        }
        return home.childFragmentManager.findFragmentByTag("CustomDialog") as PlaylistDialogFragment
    }

    private fun PlaylistDialogFragment.rows(): RecyclerView {
        // Gives the list a fixed 1080×1920 size and lays it out, so its view holders exist for
        // findViewHolderForAdapterPosition and for itemCount checks.
        val list = binding!!.trackList
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    private fun TextView.string() = text.toString()

    /** The page goes to another of its pages: a new history entry, then a load. */
    private fun navigate(url: String) {
        // Adds the history entry before loading, so the WebView's back and forward state includes
        // the new page.
        shadowOf(webView).pushEntryToHistory(url)
        webView.loadUrl(url)
        idle()
    }

    @Test
    fun homeBackAndForward() {
        // Runs the page-load callbacks so the fragment's client reacts to loads, which the arrow
        // states depend on.
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks()
        navigate(homeUrl)
        // On the first history entry there is nothing to go back to, so the back arrow is
        // disabled.
        assertFalse(home.binding.arrowLeft.isEnabled)
        navigate(homeUrl + "album/a1")
        assertTrue(home.binding.arrowLeft.isEnabled)
        home.binding.arrowLeft.performClick()
        assertEquals(homeUrl, webView.url)
        home.binding.arrowRight.performClick()
        assertEquals(homeUrl + "album/a1", webView.url)
        home.binding.homeImage.performClick()
        assertEquals(homeUrl, shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun serviceLoginPage() {
        home.binding.loginButton.performClick()
        val loginUrl = shadowOf(webView).lastLoadedUrl
        assertTrue(loginUrl.endsWith("/login"))
        assertNotEquals(homeUrl, loginUrl)
        assertEquals(View.GONE, home.binding.loginTip.visibility)

        // A page that shows no user makes the title a log-in tip that opens the same page.
        webView.loadUrl(homeUrl)
        // pageReady is set by hand because no real page load has happened, and checkLoginStatus
        // relies on it.
        home.viewModel.pageReady = true
        home.viewModel.checkLoginStatus()
        idle()
        bridge.onLoginState(false)
        idle()
        assertEquals(text(StringRes.logtips), home.binding.appName.text.toString())
        // A logged-out answer also opens a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        home.binding.appName.performClick()
        assertEquals(loginUrl, shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun parsePageIntoDialog() {
        // Two answers: rows 0–99, then 30 rows from 100, for 130 in all. The dialog joins them
        // into one list of 130.
        val dialog = openDialog(trackListAnswer(0, 100, 130), trackListAnswer(100, 30, 130))
        assertEquals("Road Songs", dialog.binding!!.playlistName.string())
        assertEquals("Artist 0", dialog.binding!!.artistNames.string())
        assertEquals("2020-05", dialog.binding!!.releaseDate.string())
        assertEquals(activity.getString(StringRes.totalSongs, 130), dialog.binding!!.totalSongs.string())
        assertEquals(130, dialog.rows().adapter!!.itemCount)
        assertEquals(View.GONE, home.binding.parseingProgress.visibility)
    }

    @Test
    fun unsupportedPageAndFailedParse() {
        // A search page is not a supported page type, so the only result is a toast.
        parse("search/songs")
        assertEquals(text(StringRes.urlNotSupported), ShadowToast.getTextOfLatestToast())

        parse("album/a1")
        assertEquals(View.VISIBLE, home.binding.parseingProgress.visibility)
        // Each error is followed by 1.1 s of looper time. After the third, parsing stops, the
        // progress bar hides and the failure toast appears.
        repeat(3) {
            bridge.onError("TypeError: Failed to fetch")
            idle(1_100)
        }
        assertEquals(View.GONE, home.binding.parseingProgress.visibility)
        assertEquals(text(StringRes.parser_fail), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pickTracks() {
        val dialog = openDialog(trackListAnswer(0, 4, 4) { i, row ->
            if (i == 2) row.put("playable", false).put("isChecked", false)
            if (i == 3) row.put("isVideo", true).put("isChecked", false)
        })
        val rows = dialog.rows()
        assertEquals(activity.getString(StringRes.totalSongs, 2), dialog.binding!!.totalSongs.string())

        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertFalse(dialog.playlist.tracks.items[0].isChecked)
        assertEquals(activity.getString(StringRes.totalSongs, 1), dialog.binding!!.totalSongs.string())

        // Tapping an unplayable or video row only opens an explaining dialog; the row stays
        // unchecked.
        rows.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(text(StringRes.not_support_notPlayable),
            ShadowDialog.getLatestDialog().findViewById<TextView>(ViewIds.textMessage).text.toString())
        rows.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertEquals(text(StringRes.not_support_videos),
            ShadowDialog.getLatestDialog().findViewById<TextView>(ViewIds.textMessage).text.toString())
        assertFalse(dialog.playlist.tracks.items[2].isChecked)

        dialog.binding!!.selectAllLayout.performClick()
        // Select all checks only rows that can be downloaded, so rows 2 and 3 stay false; a second
        // tap clears every row.
        assertEquals(listOf(true, true, false, false), dialog.playlist.tracks.items.map { it.isChecked })
        assertEquals(activity.getString(StringRes.totalSongs, 2), dialog.binding!!.totalSongs.string())
        dialog.binding!!.selectAllLayout.performClick()
        assertEquals(listOf(false, false, false, false), dialog.playlist.tracks.items.map { it.isChecked })
        assertEquals(text(StringRes.select_all), dialog.binding!!.selectAllText.string())
    }

    @Test
    fun downloadQueuesChosenTracks() {
        // Stores PathNotReminder as true, the same value the settings dialog's notReminder box
        // saves.
        activity.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
            .putBoolean("PathNotReminder", true).commit()
        val dialog = openDialog(trackListAnswer(0, 3, 3))
        // Unchecking row 1 leaves Song 0 and Song 2 to download.
        dialog.rows().findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        // No free space known for the output folder: the app says so and queues nothing.
        dialog.binding!!.downloadButton.performClick()
        assertEquals(text(StringRes.not_enough_space),
            ShadowDialog.getLatestDialog().findViewById<TextView>(ViewIds.login_desc).text.toString())
        assertTrue(SpotifyTrackFetcher.downloadQueue.tasks.isEmpty())

        // Registers block counts (total, free, available) for the Downloads folder, so a
        // free-space check now has a nonzero figure.
        ShadowStatFs.registerStats(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            100_000, 50_000, 50_000)
        dialog.binding!!.downloadButton.performClick()
        idle()
        assertEquals(listOf("Song 0", "Song 2"), SpotifyTrackFetcher.downloadQueue.tasks.map { it.trackName })
        // After queueing, the app is expected to switch to tab 2, the download tab, and to close
        // the dialog.
        assertEquals(2, activity.currentTabIndex)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("download")!!.isVisible)
        assertFalse(dialog.isAdded)
    }
}
