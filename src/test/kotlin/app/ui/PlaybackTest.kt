/*
 * Drives playback through the audio tab with Robolectric's shadowed MediaPlayer. Each test builds
 * the tab and the bound MusicService through LibraryKit and inserts two records. It then taps rows
 * or player controls and checks the player's data source and state, the foreground notification
 * and the texts on screen. Both records carry a 60-second media info from LibraryKit.record, so
 * main-looper time moved with advance also moves the player's position and can run a track to its
 * end. tab or playFirst must run first, because the lateinit fragment and service are set only
 * there; each click is followed by an idle so queued work runs.
 */
package app.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import app.core.DrawableIds
import app.ui.LibraryKit.context
import app.ui.LibraryKit.insert
import app.ui.LibraryKit.record
import app.ui.LibraryKit.rows
import app.ui.LibraryKit.showTab
import app.ui.LibraryKit.waitFor
import com.dalvirex.android.playService.MusicReceiver
import com.dalvirex.android.playService.MusicService
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

/** Playing from the audio tab: MusicService's MediaPlayer, the mini player, the sheet, the notification. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class PlaybackTest {
    /**
     * Both records are built when each test instance is created, so their files exist and the
     * shadow player knows their paths before any test body runs. The tests expect a in the first
     * row and b in the second.
     */
    private val a = record("a", "First", "Ann")
    private val b = record("b", "Second", "Bob")

    /**
     * Set only in tab(); reading either before that throws UninitializedPropertyAccessException.
     */
    private lateinit var fragment: LibraryFragment
    private lateinit var service: MusicService

    /**
     * showTab clears the database first, then both records are inserted and the view model is
     * asked to reload. The wait is needed because Room and the list's diffing work on other
     * threads, so the two rows appear only after some looper passes.
     */
    private fun tab() {
        showTab().let { (f, s) -> fragment = f; service = s }
        insert(a, b)
        fragment.viewModel.refreshLibrary()
        waitFor { rows(fragment).size == 2 }
    }

    /**
     * Pairs the shadow player's data source with its state, so one assertEquals checks both which
     * file is loaded and that it is STARTED.
     */
    private fun playing() = shadowOf(service.player).dataSource to shadowOf(service.player).state

    /**
     * Moves the paused main looper's clock forward by ms and runs every message due in that span.
     * This is how the shadow player's position, its completion and any scheduled error advance.
     */
    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Taps the first row. */
    private fun playFirst() {
        tab()
        fragment.binding.musicList.getChildAt(0).performClick()
        // Idling runs whatever the click queued on the main looper, so the caller's assertions see
        // the player already started.
        LibraryKit.idle()
    }

    @Test
    fun tappingARowPlaysItsFileAndThePositionAdvances() {
        playFirst()
        assertEquals(DataSource.toDataSource(a.file_path) to State.STARTED, playing())
        assertEquals(View.VISIBLE, fragment.binding.miniPlayer.visibility)
        // The title line is filled in asynchronously as "artist - title", so the test waits for it
        // instead of reading it at once.
        waitFor { fragment.binding.txtTitle.text.toString() == "Ann - First" }
        // "android.title" is Notification.EXTRA_TITLE, the extras key that holds the
        // notification's content title.
        assertEquals("First", shadowOf(service).lastForegroundNotification.extras.getString("android.title"))
        advance(3000)
        // The range instead of an exact 3000 lets the reported position trail the advanced time by
        // up to 500 ms. The message shows the actual value on failure.
        assertTrue("position ${service.positionState.value}", service.positionState.value in 2500..3000)
        java.io.File(b.file_path).delete() // a track whose file is gone
        fragment.binding.musicList.getChildAt(1).performClick()
        LibraryKit.idle()
        // A missing file must not start playback: the toast appears and the button shows
        // DrawableIds.play again.
        assertEquals("The file does not exist.", ShadowToast.getTextOfLatestToast())
        assertEquals(DrawableIds.play, shadowOf(fragment.binding.play.drawable).createdFromResId)
    }

    @Test
    fun nextAndPreviousFromTheMiniPlayer() {
        playFirst()
        // playNext moves from a to b, the next row, and playLast then goes back to a.
        fragment.binding.playNext.performClick()
        LibraryKit.idle()
        assertEquals(DataSource.toDataSource(b.file_path) to State.STARTED, playing())
        waitFor { fragment.binding.txtTitle.text.toString() == "Bob - Second" }
        fragment.binding.playLast.performClick()
        LibraryKit.idle()
        assertEquals(DataSource.toDataSource(a.file_path) to State.STARTED, playing())
    }

    @Test
    fun seekingFromThePlaybackSheet() {
        playFirst()
        fragment.binding.miniPlayer.performClick()
        LibraryKit.idle()
        // The sheet is added as a child fragment of the tab under the tag PlayerBottomSheet, so it
        // is looked up there and not in the activity.
        val sheet = fragment.childFragmentManager.findFragmentByTag("PlayerBottomSheet") as PlaybackFragment
        waitFor { sheet.getBinding().titleText.text.toString() == "First" }
        // The media info's 60 000 ms formats as 01:00.
        assertEquals("01:00", sheet.getBinding().durationText.text.toString())
        val bar = sheet.getBinding().seekBar
        // Progress is a percentage of the duration: 50 of 60 000 ms is the 30 000 ms seek asserted
        // below. Setting progress alone does not seek; the onStopTrackingTouch call does. After
        // 1000 ms more, the position is 31 000, and 31 000 * 100 / 60 000 = 51.67 shows as 51 and
        // 00:31.
        bar.progress = 50
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        LibraryKit.idle()
        assertEquals(30_000, service.player.currentPosition)
        advance(1000)
        assertEquals(51, bar.progress)
        assertEquals("00:31", sheet.getBinding().processText.text.toString())
        // hideImage dismisses the sheet; after idling, the tag no longer resolves.
        sheet.getBinding().hideImage.performClick()
        LibraryKit.idle()
        assertEquals(null, fragment.childFragmentManager.findFragmentByTag("PlayerBottomSheet") as Fragment?)
    }

    @Test
    fun theNotificationsPauseButtonPauses() {
        playFirst()
        // Index 1 is the play/pause action; its title changes from Pause to Play below.
        val pause = shadowOf(service).lastForegroundNotification.actions[1]
        assertEquals("Pause", pause.title)
        // Cleared so that nextStartedService returns the intent the receiver starts, not one
        // queued earlier.
        shadowOf(context).clearStartedServices()
        // The pending intent's saved intent is what the system would deliver to the receiver, and
        // the receiver answers by starting the service with ACTION_PAUSE.
        MusicReceiver().onReceive(context, shadowOf(pause.actionIntent).savedIntent)
        val started = shadowOf(context).nextStartedService
        assertEquals("ACTION_PAUSE", started.action)
        // Robolectric only records started services, so the intent is handed to the existing
        // service by hand, with no flags and start id 2.
        service.onStartCommand(started, 0, 2)
        LibraryKit.idle()
        assertEquals(State.PAUSED, shadowOf(service.player).state)
        assertEquals("Play", shadowOf(service).lastForegroundNotification.actions[1].title)
        // Pausing keeps the mini player on screen.
        assertEquals(View.VISIBLE, fragment.binding.miniPlayer.visibility)
    }

    @Test
    fun theLastTrackEndingShowsPlaybackStopped() {
        tab()
        fragment.binding.musicList.getChildAt(1).performClick() // the last row
        LibraryKit.idle()
        // 61 000 ms is past b's 60 000 ms length, so the shadow player completes. With no row
        // after b, playback stops instead of moving on.
        advance(61_000)
        assertFalse(service.isPlayingState.value)
        waitFor { shadowOf(fragment.binding.play.drawable).createdFromResId == DrawableIds.play }
    }

    @Test
    fun aFileThatCannotPlayShowsPlaybackStopped() {
        // the first file is malformed: the player fails half a second in
        ShadowMediaPlayer.getMediaInfo(DataSource.toDataSource(a.file_path)).scheduleErrorAtOffset(500, 1, -1007)
        playFirst()
        // The error was scheduled on a's media info before the row was tapped, so it applies once
        // a is loaded; 1000 ms passes its 500 ms offset.
        advance(1000)
        assertFalse(service.isPlayingState.value)
        waitFor { shadowOf(fragment.binding.play.drawable).createdFromResId == DrawableIds.play }
    }

    @Test
    fun playingANewPathFromAStartCommand() {
        playFirst()
        // An ACTION_PLAY start command with a file path replaces the current track without going
        // through the list, and the title and artist extras travel with it.
        service.onStartCommand(Intent(context, MusicService::class.java).setAction("ACTION_PLAY")
            .putExtra("EXTRA_FILE_PATH", b.file_path).putExtra("Title", "Second").putExtra("Artist", "Bob"), 0, 2)
        LibraryKit.idle()
        assertEquals(DataSource.toDataSource(b.file_path) to State.STARTED, playing())
    }
}
