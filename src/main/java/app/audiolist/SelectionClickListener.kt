/*
 * Handles a tap either on an audio list row or on a choice in MainActivity's update dialog, chosen
 * by the kind that each public constructor fixes. For a row, it toggles selection or starts
 * playback. For the dialog, it asks for the unknown-sources install permission where needed or
 * starts the update check, then closes the dialog.
 */
package app.audiolist

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import app.data.ConvertRecord
import com.dalvirex.android.ui.MainActivity
import app.ui.LibraryFragment
import app.spotify.UpdateViewModel

/** Click handler shared by the audio list (kind 0) and the update dialog of MainActivity. */
class SelectionClickListener private constructor(
  private val kind: Int,
  private val owner: Any,
  private val position: Int,
  private val item: Any?,
) : View.OnClickListener {

  /**
   * Kind 0: owner is the adapter and item is the tapped record.
   */
  constructor(adapter: AudioListAdapter, item: ConvertRecord, position: Int) : this(0, adapter, position, item)

  /**
   * Kind 1: owner is the activity and item is the dialog to dismiss.
   */
  constructor(activity: MainActivity, position: Int, dialog: Dialog) : this(1, activity, position, dialog)

  override fun onClick(view: View) {
      when (kind) {
          0 -> {
              val adapter = owner as AudioListAdapter
              val item = item as ConvertRecord
              // In selection mode, a tap moves the record's id in or out of the set, rebinds that
              // row and reports the new count.
              if (adapter.selectionMode) {
                  val set = adapter.selected
                  if (!set.contains(item.id)) {
                      set.add(item.id)
                  } else {
                      set.remove(item.id)
                  }
      
                  adapter.notifyItemChanged(position)
                  adapter.onSelectionChanged?.invoke(set.size)
              } else {
      
                  // Outside selection mode, the adapter's listener must be a LibraryFragment, or
                  // this cast throws ClassCastException.
                  val listener = adapter.listener as LibraryFragment
                  listener.binding.miniPlayer.visibility = View.VISIBLE
                  listener.viewModel.play(item)
              }

          }
          else -> {
              val activity = owner as MainActivity
              val dialog = item as Dialog
              // From Android 8.0, installing an APK needs the per-app unknown-sources permission;
              // without it, the user is sent to that settings page for this package.
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.packageManager.canRequestPackageInstalls()) {
                  val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).apply {
                      data = Uri.parse("package:${activity.packageName}")
                  }

                  // Position is stored in activity.requestCode before the settings screen opens;
                  // in the other branch, it goes straight to checkForUpdate.
                  activity.requestCode = position
                  activity.resultLauncher.launch(intent)
              } else {
                  UpdateViewModel.checkForUpdate(activity, position)
              }

              dialog.dismiss()
          }
      }
  }
}
