/*
 * Holds one task row's binding together with its adapter, which click listeners reach through
 * holder.adapter.
 */
package app.audiolist

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TaskItemBinding

class TaskViewHolder(val adapter: TaskAdapter, val binding: TaskItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
