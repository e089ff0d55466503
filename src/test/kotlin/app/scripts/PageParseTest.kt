/*
 * Robolectric tests of the WebView session's track-list fetch. The session runs its scripts on the
 * main looper. The test idles that looper, reads the last JavaScript the shadow WebView evaluated,
 * and plays the page's part by passing built answers to AndroidBridge.onTrackList.
 */
package app.scripts

import android.os.Looper
import android.webkit.WebView
import app.core.QueryType
import app.spotify2.SpotifyTrackFetcher
import com.dalvirex.android.trackBean.SpotifyPlaylist
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The page's track-list requests, as the fetch hook reports them, shape the script the app runs;
 * its answers, page by page through AndroidBridge, make one track list.
 */
@RunWith(RobolectricTestRunner::class)
class PageParseTest {
    private fun session() = RuntimeEnvironment.getApplication().let { app -> SpotifySession(app).apply { webView = WebView(app) } }

    @Test
    fun pagesThroughTheBridge() {
        val session = session()
        val bridge = AndroidBridge(session)
        SpotifyTrackFetcher.webOperator = session
        val url = "https://query.example/v2/query"
        // The URL, headers and body recorded here must come back inside the generated script.
        bridge.onRequest(url, """{"authorization":"Bearer abc"}""",
            """{"operationName":"fetchPlaylist","variables":{"uri":"x","offset":0,"limit":25},"extensions":{"v":1}}""")

        val progress = mutableListOf<Int>()
        var result: SpotifyPlaylist? = null
        CoroutineScope(Dispatchers.Main).launch {
            result = SpotifyTrackFetcher.getTrackList("p1", QueryType.Playlist, url) { progress.add(it) }
        }
        // Idling runs the pending main-thread work, so the script returned is the latest one the
        // session evaluated.
        val script = { shadowOf(Looper.getMainLooper()).idle(); shadowOf(session.webView).lastEvaluatedJavascript }
        val first = script()
        assertTrue(first.contains("\"authorization\": \"Bearer abc\""))
        assertTrue(first.contains("\"extensions\":{\"v\":1}"))
        // The request's limit of 25 is raised to 100 rows per page.
        assertTrue(first.contains("\"limit\":100"))
        assertTrue(first.contains("const type = \"playlist\""))
        // This first answer holds rows 0 to 99 of 130, so a second page from offset 100 must
        // follow.
        bridge.onTrackList(trackListAnswer(0, 100, 130))
        assertTrue(script().contains("\"offset\":100"))
        assertNull(result)
        bridge.onTrackList(trackListAnswer(100, 30, 130))
        script()

        // After each page, progress is rows done times 100 over total: 100 of 130 gives 76 by
        // integer division, then 130 of 130 gives 100.
        assertEquals(listOf(76, 100), progress)
        assertEquals(130, result!!.tracks.items.size)
        assertEquals("Song 129", result!!.tracks.items.last().name)
        assertEquals(130, result!!.tracks.total)
    }

    @Test
    fun noPageHeadersMakeAnEmptyHeaderObject() {
        val session = session()
        CoroutineScope(Dispatchers.Main).launch { session.getTrackList("p1", QueryType.Playlist, 0, 100, "https://q.example") }
        shadowOf(Looper.getMainLooper()).idle()
        val script = shadowOf(session.webView).lastEvaluatedJavascript
        // With no headers seen, the script gets an empty object literal, not a nested one.
        assertTrue(script.contains("headers: {  },"))
        assertFalse(script.contains("{ {}"))
    }
}
