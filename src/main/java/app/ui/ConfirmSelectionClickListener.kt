/*
 * Confirms a batch removal of selected library entries. The click reads the toggle, starts the
 * removal on the view model's scope on the IO dispatcher, then closes the dialog and leaves
 * selection mode at once, without waiting for the removal to end.
 */
package app.ui

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.spotify.PlayerViewModel

// 批量操作确认监听
class ConfirmSelectionClickListener(
    private val fragment: LibraryFragment,
    private val filePaths: List<String>,
    private val selectedToggle: TextView,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View){
        val viewModel = fragment.viewModel
        // This is read on the main thread before launching, so the background work uses the toggle
        // state at click time.
        val isSelect = selectedToggle.isSelected
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            saveSelection(filePaths, viewModel, isSelect)
        }
        dialog.dismiss()
        fragment.adapter.selectionMode = false
        fragment.updateSelectionBar(0)
    }
}

/** Removes the records of [paths], and their files too when [deleteLocal] is set. */
suspend fun saveSelection(paths: List<String>, vm: PlayerViewModel, deleteLocal: Boolean) {
    // Paths with no matching library record add no ids.
    vm.removeMusic(vm.library.value.filter { it.file_path in paths }.map { it.id }, deleteLocal)
}
