/*
 * Shows download tasks in a list, binding each task's title, artists, progress, localized status
 * and cover art to a row. Rows can be selected for deletion. selectedIds holds the taskIds of
 * selected tasks: DownloadClickListener edits it on each tap, and updateSelection rebuilds it from
 * every task's selectDelete flag. Callers set onCountChanged to hear the selection count.
 * submitList replaces all tasks and redraws every row, so any list change means a full rebind.
 */
package app.audiolist

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.core.ColorIds
import app.core.DrawableIds
import app.core.LanguageManager
import app.core.MipmapIds
import app.core.StringRes
import app.download.DownloadTask
import app.download.TaskStatus
import app.ui.binding.TaskItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import app.logging.Logger

@SuppressLint("NotifyDataSetChanged")
class TaskAdapter(val lifecycleScope: LifecycleCoroutineScope) :
    RecyclerView.Adapter<TaskViewHolder>() {

    /**
     * Indexed by adapter position in onBindViewHolder.
     */
    val tasks = ArrayList<DownloadTask>()
    /**
     * Holds taskIds; as a set, it cannot contain the same task twice.
     */
    val selectedIds = mutableSetOf<String>()
    var onCountChanged: ((Int) -> Unit)? = null

    companion object {
        /**
         * Builds a context in the saved app language before looking up the string, so status text
         * follows that language rather than the device's. The when has no else branch, so it must
         * cover every TaskStatus value.
         */
        fun getStatusText(status: TaskStatus,context: Context): String {
            val context = LanguageManager.setAppLanguage(context,LanguageManager.getSavedLanguage(context))
            return when (status) {
                TaskStatus.WAITING -> context.getString(StringRes.status_waiting)
                TaskStatus.RUNNING -> context.getString(StringRes.status_running)
                TaskStatus.PAUSED -> context.getString(StringRes.status_paused)
                TaskStatus.COMPLETED -> context.getString(StringRes.status_completed)
                TaskStatus.FAILED -> context.getString(StringRes.status_failed)
            }
        }
    }

    override fun getItemCount(): Int = tasks.size

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        val task = tasks[position]
        // Blank artist names are dropped before joining; for example, "A", "", "B" becomes "A /
        // B".
        val names = task.artists.map { it.name }.filter { it.isNotBlank() }.joinToString(" / ")

        with(holder.binding) {
            this.percentText.text = task.trackName
            this.subtitleText.text = names
            this.progressBar.progress = task.progress
            this.titleText.text = getStatusText(task.status,root.context)
            // Failed tasks get the error color, and every other status gets the dimmed white.
            this.titleText.setTextColor(
                ContextCompat.getColorStateList(
                    root.context, when (task.status) {
                        TaskStatus.FAILED -> ColorIds.error_color
                        else -> ColorIds.transparent_white_55
                    }
                )
            )

            val isRunning = task.status == TaskStatus.RUNNING || task.status == TaskStatus.WAITING

            // 更新按钮图标：运行中或等待中显示暂停图标，否则显示开始图标
            this.icon.setImageResource(
                if (isRunning) DrawableIds.download_pause else DrawableIds.download_start
            )
            // 刷新选中状态
            if (task.showDelete) {
                // In delete mode the select icon takes the place of the download button; otherwise
                // the download button is shown.
                this.statusIcon.visibility = View.VISIBLE
                this.icon.visibility = View.GONE

            } else {
                this.statusIcon.visibility = View.GONE
                this.icon.visibility = View.VISIBLE
            }
            // The selection icon is driven by selectedIds, not by the task's selectDelete flag.
            // The two agree only after updateSelection or the click listener has synced them.
            this.statusIcon.setImageResource(
                if (holder.adapter.selectedIds.contains(task.taskId)) DrawableIds.select else DrawableIds.not_select
            )

            // 使用 Glide 加载 album
            Glide.with(root.context)
                .asDrawable()
                .load(task.image)
                .placeholder(MipmapIds.ic_launcher)
                .error(MipmapIds.ic_launcher)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(2)))
                .into(this.actionIcon)
            // Listeners are attached on every bind, so they capture the task now at this position.
            // A row tap uses action 0 (toggle selection); an icon tap uses action 1 (pause or
            // resume).
            root.setOnClickListener(DownloadClickListener(0,task,holder.adapter,holder))
            root.setOnLongClickListener(SelectionLongClickListener(1,task,holder.adapter))
            icon.setOnClickListener(DownloadClickListener(1,task,holder.adapter,holder))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        val binding = TaskItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TaskViewHolder(this, binding)
    }

    /** selectedIds follow the rows' selectDelete again, and every row is redrawn. */
    fun updateSelection() {
        // Clearing first drops taskIds whose tasks are gone from the list or no longer flagged.
        selectedIds.clear()
        tasks.filter { it.selectDelete }.mapTo(selectedIds) { it.taskId }
        notifyDataSetChanged()
    }

    fun submitList(newList: ArrayList<DownloadTask>) {
        // Copies newList's elements into tasks, so later changes to newList itself are not seen;
        // the task objects themselves are shared. selectedIds is left untouched.
        tasks.clear()
        tasks.addAll(newList)
        Logger.d("newList${newList.size}")
        notifyDataSetChanged()
    }
}
