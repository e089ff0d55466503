/*
 * Applies download flow emissions to a DownloadFragment; the type set at construction decides how
 * the untyped value is read. Type 0 reads it as a map from task key to percent and updates each
 * row. Any other type reads it as the full task list, submits it to the adapter and enables or
 * greys out the cancel and action icons depending on whether the list is empty. Both paths then
 * refresh the task state and pass the inverse of hasTasks to the notification.
 */
package app.ui

import app.logging.Logger
import android.view.View
import app.core.DrawableIds
import kotlinx.coroutines.flow.FlowCollector
import app.download.DownloadTask

class TaskListCollector(
    private val fragment: DownloadFragment,
    private val type: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                // Only the Map type is checked here, so wrong key or value types fail only when an
                // entry is read.
                @Suppress("UNCHECKED_CAST")
                (value as Map<String, Int>).forEach { (key, percent) ->
                    fragment.updateProgressUI(key, percent)
                }
                fragment.refreshTaskState()
                fragment.downloadService?.updateNotification(!fragment.hasTasks)
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val tasks = value as ArrayList<DownloadTask>
                Logger.d("tasks.value ${tasks.size}")
                // The adapter gets a copy, so later changes to the emitted list do not change the
                // list it holds.
                fragment.adapter.submitList(ArrayList(tasks))
                fragment.refreshTaskState()
                fragment.downloadService?.updateNotification(!fragment.hasTasks)
                val dialog = fragment._binding!!
                // Example: 0 tasks makes the path container VISIBLE, while 3 tasks make it GONE.
                dialog.pathContainer.visibility = if (tasks.isEmpty()) View.VISIBLE else View.GONE
                // An empty list switches both icons to their 22 variants and disables them; a
                // non-empty list restores the normal icons and enables them.
                if (tasks.isEmpty()) {
                    dialog.cancelIcon.setImageResource(DrawableIds.delete22)
                    dialog.actionIcon.setImageResource(DrawableIds.pause_dowmload22)
                    Logger.i("deleteDownload isClickable 1 false")
                    dialog.cancelIcon.isEnabled = false
                    dialog.actionIcon.isEnabled = false
                } else {
                    dialog.cancelIcon.setImageResource(DrawableIds.delete)
                    dialog.actionIcon.setImageResource(DrawableIds.pause_dowmload)
                    Logger.i("deleteDownload isClickable 1 true")
                    dialog.cancelIcon.isEnabled = true
                    dialog.actionIcon.isEnabled = true
                }
            }
        }
    }
}
