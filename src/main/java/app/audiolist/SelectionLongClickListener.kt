/*
 * Handles long presses. On an audio row, it enters selection mode with that record chosen; on a
 * download task, it flips the task's delete mark and adds its id to the task adapter.
 */
package app.audiolist

import android.view.View
import app.data.ConvertRecord
import app.download.DownloadTask

/** Long-click handler shared by the audio list (kind 0) and the task list. */
class SelectionLongClickListener(
  private val kind: Int,
  private val target: Any,
  private val item: Any,
) : View.OnLongClickListener {
  override fun onLongClick(view: View): Boolean {
      when (kind) {
          0 -> {
              val adapter = target as AudioListAdapter
              val item = item as ConvertRecord
              // Only the first long press enters the mode; later ones are consumed with no change.
              // notifyDataSetChanged is used because every row must now show its select button.
              if (!adapter.selectionMode) {
                  adapter.selectionMode = true
                  adapter.selected.add(item.id)
                  adapter.notifyDataSetChanged()
                  adapter.onSelectionChanged?.invoke(adapter.selected.size)
              }

              return true
          }
          else -> {
              // Here target is the task and item is its adapter, the reverse of kind 0.
              val element = target as DownloadTask
              val adapter = item as TaskAdapter
              element.selectDelete = !element.selectDelete
              adapter.selectedIds.add(element.taskId)
              adapter.updateSelection()
              adapter.onCountChanged?.invoke(adapter.selectedIds.size)
              return true
          }
      }
  }
}
