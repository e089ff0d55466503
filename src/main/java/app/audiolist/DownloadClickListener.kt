/*
 * Handles taps on one download row. Action 0 toggles the task's delete selection, mirrors it in
 * the adapter's selectedIds and reports the new count. Any other action pauses a running or
 * waiting task, or sends any other task back to the queue. The row's views are updated in place,
 * without a rebind through the adapter.
 */
package app.audiolist

import android.view.View
import app.core.DrawableIds
import app.download.DownloadTask
import app.download.TaskStatus
import app.spotify2.SpotifyTrackFetcher
import kotlinx.coroutines.launch

class DownloadClickListener(
    val action: Int, val task: DownloadTask, val adapter: TaskAdapter, val holder: TaskViewHolder,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                task.selectDelete= !task.selectDelete
                if(task.selectDelete){
                    holder.binding.statusIcon.setImageResource(DrawableIds.select)
                    adapter.selectedIds.add(task.taskId)
                }else{
                    holder.binding.statusIcon.setImageResource(DrawableIds.not_select)
                    adapter.selectedIds.remove(task.taskId)
                }
                // The callback gets the set size after the change; for example, with 2 rows
                // selected, tapping a third reports 3.
                adapter.onCountChanged?.invoke(adapter.selectedIds.size)
            }
            else -> {
                val taskId = task.taskId
                // WAITING counts as active here, which matches the pause icon that
                // onBindViewHolder shows for it.
                if (task.status == TaskStatus.RUNNING || task.status == TaskStatus.WAITING) {
                    // 取消操作
                    adapter.lifecycleScope.launch {
                        SpotifyTrackFetcher.cancelTasks(taskId)
                    }// 立即显示“已暂停”
                    // The status becomes PAUSED right away, before the launched cancel coroutine
                    // has run.
                    task.setStatus(TaskStatus.PAUSED)
                    holder.binding.titleText.text = TaskAdapter.getStatusText(task.status,holder.binding.root.context)
                    holder.binding.icon.setImageResource(DrawableIds.download_start)
                } else {
                    // 重置该任务并重新等待
                    task.retryCount = 0
                    task.abort = false
                    task.errorCode.clear()
                    // Retry count, abort flag and error codes are all cleared before the task goes
                    // back to WAITING and is enqueued, so it starts over from a clean state.
                    task.setStatus(TaskStatus.WAITING)
                    holder.binding.titleText.text = TaskAdapter.getStatusText(task.status,holder.binding.root.context)
                    holder.binding.icon.setImageResource(DrawableIds.download_pause)
                    adapter.lifecycleScope.launch {
                        SpotifyTrackFetcher.downloadQueue.enqueue(taskId)
                    }
                }
            }

        }
    }
}
