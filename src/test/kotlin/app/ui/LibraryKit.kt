package app.ui

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import android.view.View
import app.core.ViewIds
import app.data.ConvertRecord
import com.dalvirex.android.db.AppDatabase
import com.dalvirex.android.playService.MusicService
import com.dalvirex.android.ui.MainActivity
import java.io.File
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The audio tab under test: records in the app's table, the real MusicService bound, the tab shown. */
object LibraryKit {
    val context get() = RuntimeEnvironment.getApplication()
    private val dao get() = AppDatabase.getInstance(context).getDownloadRecordDao()

    /** A record whose file exists (60 s long for the player), or is gone when [exists] is false. */
    fun record(id: String, name: String, artist: String = "Artist", album: String = "Album", added: Long = 0,
               track: Int = 0, exists: Boolean = true): ConvertRecord {
        val file = File(context.filesDir, "$id.mp3")
        if (exists) file.writeText(id)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(60_000, 0))
        return ConvertRecord(id, name, artist, album, 60_000, "MP3", 1_572_864, null, file.path, null, added, track)
    }

    fun insert(vararg records: ConvertRecord) = runBlocking { records.forEach { dao.insert(it) } }

    fun stored(): List<String> = runBlocking { dao.getAllRecords().first().map { it.id }.sorted() }

    /** Starts the service the tab binds to, and shows the tab. */
    fun showTab(): Pair<LibraryFragment, MusicService> {
        thread { AppDatabase.getInstance(context).clearAllTables() }.join()
        ShadowMediaPlayer.setCreateListener { _, shadow -> shadow.doSetDataSource(DataSource.toDataSource("idle")) }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("idle"), ShadowMediaPlayer.MediaInfo(0, 0))
        val service = Robolectric.buildService(MusicService::class.java).create().get()
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(context, MusicService::class.java), service.onBind(Intent()))
        return tabOnly() to service
    }

    /** Starts the app's main screen and taps the audio tab. */
    fun tabOnly(): LibraryFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (activity.binding.audioIcon.parent as View).performClick()
        idle()
        return activity.supportFragmentManager.findFragmentByTag("audio") as LibraryFragment
    }

    /** The rows on screen, as their title lines read. */
    fun rows(fragment: LibraryFragment): List<String> {
        val list = fragment.binding.musicList
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(ViewIds.title).text.toString() }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds; Room and the list differ work on other threads. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
