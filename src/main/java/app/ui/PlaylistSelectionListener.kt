/*
 * Handles clicks on a playlist dialog, with the work chosen by an action code fixed at
 * construction: 0 downloads the checked tracks, 1 toggles select all or cancel all, and any other
 * code closes the dialog. The download branch needs at least one checked playable track. It then
 * checks free space and shows a tip dialog below 100 MB. If space is enough, it runs a permission
 * check, opens download settings or starts the download, depending on the save path and a stored
 * preference. Every branch reads or changes state on the owning fragment: its playlist tracks, its
 * binding, which must still be non-null, and its track adapter.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.LayoutIds
import app.core.StringRes
import app.core.ViewIds
import app.download.DefaultPathMode
import app.download.SaveLocationManager
import app.net.ToastUtil
import com.dalvirex.android.backend.PathInfo
import java.io.File
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.logging.Logger

class PlaylistSelectionListener(
    private val owner: PlaylistDialogFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {

            0 -> {
                // DOWNLOAD ACTION
                val playlist = owner.playlist
                // Only tracks that are both playable and checked count. With none, a toast is
                // shown and nothing else happens.
                val selectedTracks = playlist.tracks.items.filter { it.playable && it.isChecked }
                if (selectedTracks.isEmpty()) {
                    ToastUtil.showToast(owner.requireContext(), StringRes.select_one)
                    return
                } else {
                    val helper = owner.pathManager
                    val savePath = helper.resolveSavePath()

                    val context = owner.binding!!.root.context
                    val appFolderName = context.getString(StringRes.app_name)
                    val prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                    val customUriString = prefs.getString("custom_save_uri", null)
                    // The target folder is the app_name string under the public Downloads
                    // directory. It is created here if missing.
                    var targetDir = File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        appFolderName
                    )

                    if (!targetDir.exists()) targetDir.mkdirs()

                    // When a custom_save_uri preference exists, PathInfo gets that URI and the
                    // flag true. The free-space check then measures the directory from PathInfo's
                    // file.
                    val freeSpacePath = if (customUriString != null) {
                        PathInfo(targetDir, Uri.parse(customUriString), true)
                    } else {
                        // Use public Downloads/App folder
                        PathInfo(targetDir, null, false)
                    }.file.toString()

                    val freeSpaceDir = File(freeSpacePath)
                    val freeSpaceMb = SaveLocationManager.getFreeSpaceMb(freeSpaceDir)

                    Logger.d("hasPersion $savePath")
                    // Check free space
                    if (freeSpaceMb < 100) {
                        val dialog = Dialog(owner.requireContext())
                        dialog.setContentView(LayoutIds.dialog_login_tip)
                        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                        dialog.window?.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        dialog.findViewById<TextView>(ViewIds.ikown).setOnClickListener(
                            DialogDismissListener(dialog, 4)
                        )
                        // All three texts come from the owner's localized context, so the tip
                        // follows the language chosen in the app.
                        dialog.findViewById<TextView>(ViewIds.title).text =
                            owner.getLocalizedContext().getString(StringRes.tip)
                        dialog.findViewById<TextView>(ViewIds.login_desc).text =
                            owner.getLocalizedContext().getString(StringRes.not_enough_space)
                        dialog.findViewById<TextView>(ViewIds.ikown).text =
                            owner.getLocalizedContext().getString(StringRes.i_kown)
                        dialog.show()
                        return
                    }

                    // For a non-default save path, the permission check runs in the owner's
                    // lifecycleScope, so it is cancelled if the fragment's lifecycle is destroyed.
                    if (savePath != DefaultPathMode) {
                        // Save path is not the default one
                        owner.lifecycleScope.launch(start = CoroutineStart.DEFAULT) {
                            PlaylistPermissionCheck(owner).run()
                        }
                    } else {
                        val userPrefs = owner.requireContext().getSharedPreferences(
                            "app_settings", Context.MODE_PRIVATE
                        )
                        // PathNotReminder defaults to false. Until it is stored as true, each
                        // download first opens the download settings dialog instead of starting at
                        // once.
                        val pathNotReminder = userPrefs.getBoolean(
                            "PathNotReminder", false
                        )
                        if (!pathNotReminder) {
                            // The settings dialog is shown through the owner's child fragment
                            // manager under the tag "DownloadSetting".
                            val uri = owner.childFragmentManager
                            owner.downloadSettings.show(
                                uri, "DownloadSetting"
                            )
                        } else {
                            // Start download directly
                            owner.startDownload()
                        }
                    }
                }
            }

            1 -> {
                // SELECT ALL / CANCEL ALL
                val playlist = owner.playlist
                val allPlayable = playlist.tracks.items.filter { it.playable && !it.isVideo }

                // Checking applies only to playable non-video tracks. Unplayable tracks and videos
                // are unchecked.
                if (allPlayable.any { !it.isChecked }) {
                    for (track in playlist.tracks.items) {
                        if (track.playable && !track.isVideo) {
                            track.isChecked = true
                        } else {
                            track.isChecked = false
                        }
                    }
                } else {
                    owner.binding!!.selectAllButton.isSelected = false
                    for (track in playlist.tracks.items) {
                        track?.isChecked = false
                    }
                }

                // Update button text
                val allChecked = playlist.tracks.items.filter { it.playable && !it.isVideo }.all { it.isChecked }
                // all() is true on an empty list, so a playlist with no playable audio tracks
                // shows the button as selected with the cancel_all text.
                owner.binding!!.selectAllButton.isSelected = allChecked
                owner.binding!!.selectAllText.text = if (allChecked)
                    owner.getLocalizedContext().getString(StringRes.cancel_all)
                else
                    owner.getLocalizedContext().getString(StringRes.select_all)

                // Update song count
                val totalSelected = playlist.tracks.items.count { it.playable && it.isChecked }
                // The count includes checked playable videos, but after select all those are
                // cleared, so it equals the number of playable audio tracks.
                owner.binding!!.totalSongs.text =
                    owner.getLocalizedContext().getString(StringRes.totalSongs, totalSelected)

                // The checks were changed in place on the track objects, so every row is redrawn.
                owner.trackAdapter.notifyDataSetChanged()
            }

            else -> {
                // CLOSE ACTION
                owner.dismiss()
            }

        }

    }

}
