/*
 * Tests the audio tab, which lists the rows stored in download_records. Records are inserted
 * through LibraryKit and the view model is refreshed, and the tests then wait until the shown rows
 * and the stored ids agree. Rows read as "name - artist", and the four fixed records are given
 * different names, artists, albums, added times and track numbers, so that each sort key gives its
 * own order.
 */
package app.ui

import android.view.View
import android.widget.TextView
import app.core.ViewIds
import app.ui.LibraryKit.insert
import app.ui.LibraryKit.record
import app.ui.LibraryKit.rows
import app.ui.LibraryKit.showTab
import app.ui.LibraryKit.stored
import app.ui.LibraryKit.waitFor
import com.dalvirex.android.ui.MainActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The audio tab: the list from download_records, search, sort, select and delete. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class LibraryFragmentTest {
    /**
     * A record's third string is its album: a Alpha, b Charlie, c Bravo, d Aardvark, as the album
     * sort below confirms.
     */
    private val a = record("a", "Bravo", "Zed", "Alpha", added = 3, track = 2)
    private val b = record("b", "Alpha", "Young", "Charlie", added = 1, track = 3)
    private val c = record("c", "Charlie", "Xavier", "Bravo", added = 2, track = 1)
    private val d = record("d", "Delta", "Zed", "Aardvark", added = 4, track = 4)

    private fun tab(vararg records: app.data.ConvertRecord) = showTab().first.also { f ->
        insert(*records)
        f.viewModel.refreshLibrary()
        // Only records whose files exist are expected to be shown. The wait also holds until
        // stored ids equal the shown rows, so a record whose file is gone must be removed from
        // storage before the test goes on.
        waitFor { rows(f).size == records.count { File(it.file_path).exists() } && stored().size == rows(f).size }
    }

    @Test
    fun listShowsRecordsAndPrunesOneWhoseFileIsGone() {
        val gone = record("gone", "Echo", exists = false)
        val f = tab(a, b, gone)
        assertEquals(listOf("Bravo - Zed", "Alpha - Young"), rows(f))
        // The record whose file is gone is deleted from storage as well as from the list.
        assertEquals(listOf("a", "b"), stored())
        val row = f.binding.musicList.getChildAt(0)
        assertEquals("01:00", row.findViewById<TextView>(ViewIds.duration).text)
        assertEquals("1.50 MB", row.findViewById<TextView>(ViewIds.fileSize).text)
        assertEquals(View.GONE, f.binding.emptyView.visibility)
    }

    @Test
    fun searchFiltersByNameAndSaysWhenNothingMatches() {
        val f = tab(a, b, c, d)
        f.binding.searchMusic.setText("AL")
        waitFor { rows(f) == listOf("Alpha - Young") }
        f.binding.searchMusic.setText("zz")
        waitFor { rows(f).isEmpty() }
        assertEquals(View.VISIBLE, f.binding.emptyView.visibility)
        assertEquals(View.VISIBLE, f.binding.libNoMusic.visibility)
        assertEquals("No results for \"zz\"", f.binding.libNoMusic.text.toString())
        f.binding.searchMusic.setText("")
        waitFor { rows(f).size == 4 }
    }

    @Test
    fun eachSortKeyReordersTheList() {
        val f = tab(a, b, c, d)
        fun sortBy(id: Int): List<String> {
            f.binding.sortButton.performClick()
            shadowOf(LibraryKit.context).latestPopupWindow.contentView.findViewById<View>(id).performClick()
            LibraryKit.idle()
            // Returns the view model's order, and first waits until the shown rows match it, so
            // each later sort starts from a settled list.
            return f.viewModel.displayedLibrary.value.map { it.id }.also { waitFor { rows(f) == f.viewModel.displayedLibrary.value.map { r -> "${r.name} - ${r.artist}" } } }
        }
        assertEquals(listOf("b", "a", "c", "d"), sortBy(ViewIds.sort_name))
        assertEquals(listOf("d", "a", "c", "b"), sortBy(ViewIds.sort_album))
        assertEquals(listOf("b", "c", "a", "d"), sortBy(ViewIds.sort_date_added))
        assertEquals(listOf("c", "a", "b", "d"), sortBy(ViewIds.sort_track_number))
        // By artist: Xavier (c), Young (b), then Zed for both a and d, which keep the order a, d.
        assertEquals(listOf("c", "b", "a", "d"), sortBy(ViewIds.sort_artist))
        // By artist, then album: c, b, then the two Zed records, d (Aardvark) before a (Alpha).
        assertEquals(listOf("c", "b", "d", "a"), sortBy(ViewIds.sort_album_by_artist))
        assertEquals(listOf("Charlie - Xavier", "Alpha - Young", "Delta - Zed", "Bravo - Zed"), rows(f))
    }

    /** Long-press a row, tap another, then the activity's delete bar; [withFiles] ticks "delete local files". */
    private fun deleteTwo(withFiles: Boolean) {
        val f = tab(a, b, c)
        // A long press on row 0 starts selection mode; the tap on row 2 then adds that row, so a
        // and c are picked and b is left.
        f.binding.musicList.getChildAt(0).performLongClick()
        LibraryKit.idle()
        f.binding.musicList.getChildAt(2).performClick()
        LibraryKit.idle()
        assertEquals(View.VISIBLE, f.binding.deleteMusic.visibility)
        assertEquals("2 selected", f.binding.deleteMusicDesc.text.toString())
        val bar = (f.requireActivity() as MainActivity).binding.deleteContainer
        assertEquals(View.VISIBLE, bar.visibility)
        bar.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val box = dialog.findViewById<View>(ViewIds.check_delete_local)
        if (withFiles) box.performClick()
        // The box is tapped three times when withFiles is true, which leaves it ticked, and twice
        // otherwise, which leaves it clear.
        box.performClick()
        box.performClick()
        dialog.findViewById<View>(ViewIds.btn_confirm).performClick()
        // Only b remains, in storage and on screen, whether or not the files were deleted.
        waitFor { stored() == listOf("b") && rows(f) == listOf("Alpha - Young") }
        assertFalse(f.adapter.selectionMode)
        assertEquals(View.GONE, bar.visibility)
        assertEquals(View.GONE, f.binding.deleteMusic.visibility)
        // The files of a and c are kept exactly when the box was clear; b's file is never touched.
        assertEquals(!withFiles, File(a.file_path).exists())
        assertEquals(!withFiles, File(c.file_path).exists())
        assertTrue(File(b.file_path).exists())
    }

    @Test
    fun deleteKeepsTheFiles() = deleteTwo(withFiles = false)

    @Test
    fun deleteWithLocalFilesRemovesThem() = deleteTwo(withFiles = true)
}
