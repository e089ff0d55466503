/*
 * Handles clicks for three unrelated actions, chosen by the integer kind, with target and payload
 * cast to a different type in each branch. Kind 0 passes the tapped language option to the
 * language adapter's callback. Kind 1 drops the download tasks marked for deletion from the
 * fragment's list, leaves delete mode and closes the given dialog. Any other kind builds and shows
 * the logout confirmation dialog, whose confirm button hands the token to DialogClickListener.
 * Callers must pass the types each kind expects, or the casts throw ClassCastException.
 */
package app.audiolist

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import com.dalvirex.android.LanguageOption
import com.dalvirex.android.ui.LogoutActivity
import com.dalvirex.android.ui.MainActivity
import app.core.LayoutIds
import app.core.StringRes
import app.core.ViewIds
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import spotify.removeDeletedTasks
import app.ui.DialogDismissListener
import app.ui.DownloadFragment

// kind 0: language picked, 1: confirm deleting the selected downloads, else: show the logout dialog
class ActionClickListener(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as LanguageAdapter).onLanguageSelected(payload as LanguageOption)
            1 -> {
                val fragment = target as DownloadFragment
                val dialog = payload as Dialog
                // Matches are copied into a separate list first; removing from tasks while
                // iterating tasks itself would throw ConcurrentModificationException.
                val tasksToRemove = fragment.adapter.tasks.filter { it.selectDelete }
                tasksToRemove.forEach { task ->
                    task.abort()
                    // indexOf goes by equals and removes only the first match; the -1 check skips
                    // a task that is no longer in the list.
                    val index = fragment.adapter.tasks.indexOf(task)
                    if (index != -1) fragment.adapter.tasks.removeAt(index)
                }
                // binding!! throws if the fragment's view has already been destroyed when the
                // click arrives.
                fragment.binding!!.contentLayout.visibility = View.GONE
                val activity = fragment.activity
                (activity as? MainActivity)?.binding?.deleteContainer?.visibility = View.GONE

                fragment.binding!!.statusText.visibility = View.VISIBLE
                // The remaining tasks stop showing their delete controls, so the list leaves
                // delete mode.
                fragment.adapter.tasks.forEach { it.showDelete = false }
                fragment.viewModel.viewModelScope.launch { removeDeletedTasks() }
                dialog.dismiss()
                // The list was changed in place, so the whole adapter is rebound before the
                // fragment refreshes its task state.
                fragment.adapter.notifyDataSetChanged()
                fragment.refreshTaskState()
            }
            else -> {
                val activity = target as LogoutActivity
                val jwtTokenRef = payload as Ref.ObjectRef<*>
                // Kotlin's nullable toString turns a null element into the text "null" instead of
                // throwing.
                val jwtToken = jwtTokenRef.element.toString()
                val dialog = Dialog(activity)
                dialog.setContentView(LayoutIds.dialog_logout)
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.window?.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                val btnCancel = dialog.findViewById<TextView>(ViewIds.btn_cancel)
                val btnConfirm = dialog.findViewById<TextView>(ViewIds.btn_confirm)
                btnCancel.setOnClickListener(DialogDismissListener(dialog, 2))
                // Type 2 falls into DialogClickListener's else branch, which runs the logout and
                // shows the progress dialog.
                btnConfirm.setOnClickListener(DialogClickListener(activity, jwtToken, dialog, 2))
                // Texts come from the activity's locale context, so the dialog follows the in-app
                // language instead of the system one.
                btnConfirm.text = activity.getLocaleContext().getString(StringRes.confirm)
                btnCancel.text = activity.getLocaleContext().getString(StringRes.cancel)
                dialog.findViewById<TextView>(ViewIds.message).text =
                    activity.getLocaleContext().getString(StringRes.logout_confirm)
                dialog.findViewById<TextView>(ViewIds.title).text =
                    activity.getLocaleContext().getString(StringRes.logout)
                dialog.show()
            }
        }
    }
}
