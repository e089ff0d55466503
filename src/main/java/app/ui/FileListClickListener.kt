/*
 * Handles the library screen's buttons, with action picking the behaviour: flipping sort order,
 * entering or leaving multi-select, select-all, opening the keyboard for search, skipping tracks
 * and resetting the query. Any other value opens the playback bottom sheet. Each branch writes
 * straight into the fragment's view model, adapter and binding, so it expects them to be set up
 * when clicked.
 */
package app.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.core.DrawableIds
import app.core.StringRes
import app.spotify.SortOrder

// 通用点击监听
class FileListClickListener(
    private val fragment: LibraryFragment,
    private val action: Int // 0: 排序, 1: 多选, 2: 取消多选, 3: 全选, 4: 搜索, 5: 下一首, 6: 上一首, 7: 重置
) : View.OnClickListener {
    override fun onClick(v: View){
        when (action) {
            0 -> {
                val currentSortOrder = fragment.viewModel.sortOrder.value
                fragment.viewModel.sortOrder.value =
                    if (currentSortOrder == SortOrder.ASCENDING) SortOrder.DESCENDING else SortOrder.ASCENDING
                if (fragment.viewModel.sortOrder.value == SortOrder.ASCENDING) {
                    fragment.binding.sortButton.setImageResource(DrawableIds.arrow_up)
                } else {
                    fragment.binding.sortButton.setImageResource(DrawableIds.arrow_downward)
                }
                // Only the refresh flag is set; the list is not re-sorted inside this listener.
                fragment.needsRefresh = true
            }
            1 -> {
                fragment.adapter.selectionMode = true
                fragment.updateSelectionBar(0)
            }
            2 -> {
                fragment.adapter.selectionMode = false
                fragment.updateSelectionBar(0)
            }
            3 -> {
                val allIds = fragment.adapter.differ.currentList
                val allSize=allIds.size
                val itemSize=fragment.adapter.selected.size
                fragment.adapter.selected.clear()
                // Select-all works as a toggle by comparing counts. With 5 items and 2 selected,
                // all 5 ids end up selected; with 5 of 5 selected, the set is left empty.
                if(allSize!=itemSize)
                    allIds.forEach { fragment.adapter.selected.add(it.id) }
                // A full rebind is used because any row's checked state may have changed.
                fragment.adapter.notifyDataSetChanged()
                fragment.adapter.onSelectionChanged?.invoke(fragment.adapter.selected.size)
                // The button reads cancel_all only when every listed item is now selected.
                val text=if (fragment.adapter.differ.currentList.size==fragment.adapter.selected.size) StringRes.cancel_all else StringRes.select_all
                fragment.binding.deleteMusicAll.text =fragment. requireContext().getString(text)
            }
            4 -> {
                fragment.binding.searchMusic.requestFocus()
                val imm =
                    fragment. context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(fragment.binding.searchMusic, InputMethodManager.SHOW_IMPLICIT)
            }

            5 -> {
                // The safe call skips the skip when no service is present; the same holds for
                // playPrevious.
                fragment.viewModel.service?.playNext()
            }
            6 -> {
                fragment.viewModel.service?.playPrevious()
            }
            7 -> {
                fragment.viewModel.resetQuery(null)
            }
            else -> {
                val bottomSheet = PlaybackFragment()
                bottomSheet.show(fragment.childFragmentManager, "PlayerBottomSheet")
            }
        }
    }
}
