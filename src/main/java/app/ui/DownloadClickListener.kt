/*
 * Handles clicks on the download screen, using an action code to choose what to do to the owning
 * DownloadFragment, its adapter and its view model. Code 0 switches between clearing downloads and
 * resuming every task. Code 1 selects or clears all tasks for deletion. Code 2 resets the
 * selection. Code 3 leaves delete mode. Any other code focuses the search field and opens the
 * keyboard.
 */
package app.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.download.TaskStatus
import com.dalvirex.android.ui.MainActivity
import kotlinx.coroutines.launch

class DownloadClickListener(
    private val owner: DownloadFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
//            采用和全局变量进行判断
                if (owner.hasTasks) {
                    // launch returns at once, so the adapter refresh and notification update below
                    // may run before clearDownloads has finished.
                    owner.viewModel.viewModelScope.launch { owner.viewModel.clearDownloads() }
                    owner.adapter.notifyDataSetChanged()
                    owner.refreshTaskState()
                    owner.downloadService?.updateNotification(true)
                } else {
                    // Before resumeAll is launched, each task is set to WAITING and its abort
                    // flag, retry count and error codes are reset, so the resumed run starts from
                    // a fresh state.
                    owner.adapter.tasks.forEach {
                        it.setStatus(TaskStatus.WAITING)
                        it.abort = false
                        it.retryCount = 0
                        it.errorCode.clear()
                    }
                    // Resuming runs in the fragment's lifecycleScope, so it is cancelled when that
                    // lifecycle is destroyed. Clearing instead runs in the view model scope.
                    owner.lifecycleScope.launch {
                        owner.viewModel.resumeAll()
                    }
                    owner.adapter.notifyDataSetChanged()
                    owner.refreshTaskState()
                    owner.downloadService?.updateNotification(false)
                }
                // The flag flips after either branch, so repeated clicks alternate between
                // clearing and resuming.
                owner.hasTasks = !owner.hasTasks
            }

            1 -> {
                owner.adapter.apply {
                    // Only the sizes are compared. For example, 5 tasks with 2 selected become 5
                    // selected, and a second click empties the selection.
                    if (tasks.size == selectedIds.size) {
                        selectedIds.clear()
                        tasks.forEach { it.selectDelete = false }
                    } else {
                        selectedIds.clear()
                        tasks.forEach {
                            selectedIds.add(it.taskId)
                            it.selectDelete = true
                        }
                    }
                    notifyDataSetChanged()
                    // If a callback is set, it gets the new count, which is either 0 or
                    // tasks.size.
                    onCountChanged?.invoke(selectedIds.size)
                }
            }

            2 -> {
                // The view binding must exist, because !! throws when _binding is null.
                val dialog = owner._binding!!
                // The reset only runs while the cancel icon is clickable.
                if (dialog.cancelIcon.isClickable) owner.resetSelection()
            }

            3 -> {
                // Leaves delete mode: the content and the activity's delete container are hidden
                // and the status text is shown.
                owner.binding.contentLayout.visibility = View.GONE
                (owner.activity as? MainActivity)?.binding?.deleteContainer?.visibility = View.GONE
                owner.binding.statusText.visibility = View.VISIBLE
                // showDelete is cleared on every task before the list is redrawn.
                owner.adapter.tasks.forEach { it.showDelete = false }
                owner.adapter.notifyDataSetChanged()
                owner.refreshTaskState()
            }

            else -> {
                // The search field takes focus first so that the keyboard request below targets
                // it.
                val dialog = owner._binding!!
                dialog.keySearch.requestFocus()
                // The fragment must be attached, because a null context fails the non-null cast.
                val imm =
                    owner.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(owner._binding!!.keySearch, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
