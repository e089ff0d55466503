/*
 * Handles clicks for three unrelated actions, chosen by the integer type, with first, second and
 * third cast to a different type in each branch. Type 0 moves the single selection in an
 * OptionAdapter and reports the new path. Type 1 toggles a track's checked state, or shows an
 * explanation dialog for a track that cannot be checked. Any other type starts the logout in the
 * background and replaces the confirmation dialog with an animated progress dialog kept on the
 * activity.
 */
package app.audiolist

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import com.dalvirex.android.trackBean.SpotifyTrack
import com.dalvirex.android.ui.LogoutActivity
import app.core.LanguageManager
import app.core.LayoutIds
import app.core.StringRes
import app.core.ViewIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.spotify.LogoutCoroutine
import app.ui.ProgressAnimator

// type 0: option picked, 1: track row tapped, else: logout confirmed
class DialogClickListener(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {

            0 -> {
                val adapter = first as OptionAdapter
                val path = second as String
                val holder = third as OptionViewHolder

                // Tapping the row that is already selected changes nothing and does not call
                // onSelect.
                if (adapter.selected != path) {
                    // The old index is looked up before selected is overwritten. Example: options
                    // [None, Playlist] with None selected; tapping Playlist gives prev = 0 and
                    // rebinds rows 0 and 1.
                    val prev = adapter.options.indexOf(adapter.selected)
                    adapter.selected = path
                    // refresh the previously and the newly selected rows
                    adapter.notifyItemChanged(prev)

                    // bindingAdapterPosition is the holder's current position, which stays correct
                    // after earlier rows have moved.
                    adapter.notifyItemChanged(holder.bindingAdapterPosition)

                    adapter.onSelect(path)
                }
            }

            1 -> {
                val track = first as SpotifyTrack
                val holder = second as TrackViewHolder
                val adapter = third as TrackAdapter

                // Only playable tracks that are not videos can be checked. The icon and the model
                // flag are flipped together so they stay in step, and checkAllSelected then
                // reevaluates the selection.
                if (track.playable && !track.isVideo) {
                    holder.binding.trackCheckImage.isSelected =
                        !holder.binding.trackCheckImage.isSelected
                    track.isChecked =
                        !track.isChecked
                    adapter.checkAllSelected()
                } else {
                    val dialogView = LayoutInflater.from(holder.binding.root.context)
                        .inflate(LayoutIds.dialog_not_select, null)
                    val messageText = dialogView.findViewById<TextView>(ViewIds.textMessage)
                    val confirmButton = dialogView.findViewById<TextView>(ViewIds.buttonConfirm)
                    val savedLang = LanguageManager.getSavedLanguage(
                        holder.binding.root.context
                    )
                    // The message is resolved through the saved language rather than the row's own
                    // context, so it matches the in-app language.
                    val localeContext = LanguageManager.setAppLanguage(
                        holder.binding.root.context,
                        savedLang
                    )
                    // Video is tested first, so a video that is also unplayable shows the video
                    // message.
                    messageText.text = localeContext.getText(
                        if (track.isVideo)
                            StringRes.not_support_videos
                        else
                            StringRes.not_support_notPlayable
                    )
                    val dialog = android.app.AlertDialog.Builder(
                        holder.binding.root.context
                    )
                        .setView(dialogView)
                        .setCancelable(true)
                        .create()

                    confirmButton.setOnClickListener {
                        dialog.dismiss()
                    }

                    // The window size and background are set after show(), once the dialog's
                    // window has been laid out.
                    dialog.show()
                    dialog.window?.setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT
                    )
                    dialog.window?.setBackgroundDrawableResource(
                        android.R.color.transparent
                    )
                }
            }

            else -> {
                val activity = first as LogoutActivity
                val token = second as String
                val dialog = third as Dialog
                val viewModel = activity.viewModel
                // token is already a String, so toString returns the same text.
                val jwtToken = token.toString()
                // The logout runs on the IO dispatcher inside the view model's scope, so it is
                // cancelled when the view model is cleared.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    LogoutCoroutine(jwtToken, viewModel)
                }
                // The confirmation dialog closes before the progress dialog appears, so both are
                // never shown together.
                dialog.dismiss()
                val savedLang = LanguageManager.getSavedLanguage(activity)
                val localeContext = LanguageManager.setAppLanguage(activity, savedLang)
                val progressDialog = Dialog(activity)
                progressDialog.setContentView(LayoutIds.dialog_progress)
                progressDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                progressDialog.window?.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )

                progressDialog.findViewById<TextView>(ViewIds.logining).text =
                    localeContext.getString(StringRes.logout)
                progressDialog.findViewById<TextView>(ViewIds.logining_wait).text =
                    localeContext.getString(StringRes.logouting)

                val progressBar = progressDialog.findViewById<ProgressBar>(ViewIds.loginProcess)
                // Starts at 0 of 100; the 100 passed to ProgressAnimator below matches this
                // max.
                progressBar.max = 100
                progressBar.progress = 0
                progressDialog.show()

                // The animator runs on the main dispatcher because it updates the ProgressBar
                // view.
                CoroutineScope(Dispatchers.Main).launch { ProgressAnimator(100, progressBar).run() }
                // Storing the dialog on the activity lets the activity reach it after this
                // listener returns.
                activity.dialog = progressDialog
            }
        }
    }
}
