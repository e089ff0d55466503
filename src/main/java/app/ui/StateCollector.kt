/*
 * Sends each flow emission to one of three screens, picked by kind. Kind 0 shows a library list
 * and toggles the empty view and delete button, kind 1 acts on a logout result, and any other kind
 * fills a playback sheet from one record or blanks it on null. Each value is cast to the type its
 * branch expects.
 */
package app.ui

import android.view.View
import androidx.core.content.edit
import app.core.DrawableIds
import app.core.MipmapIds
import app.core.StringRes
import app.data.ConvertRecord
import app.net.ToastUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dalvirex.android.ui.LogoutActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * The owner must match kind: 0 takes a LibraryFragment, 1 a LogoutActivity, and any other value a
 * PlaybackFragment, or the cast throws ClassCastException.
 */
class StateCollector(val kind: Int, val owner: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val files = value as List<ConvertRecord>
                val fragment = owner as LibraryFragment
                // The scroll runs in the commit callback, after the new list is applied, so it
                // lands on the new first item.
                fragment.adapter.submitList(files) {
                    fragment.binding.musicList.scrollToPosition(0)
                }
                fragment.binding.emptyView.visibility =
                    if (files.isEmpty()) View.VISIBLE else View.GONE
                // An empty list shows the delete22 icon and disables deleting; any items restore
                // the delete icon and enable it.
                if (files.isEmpty()) {
                    fragment.binding.deleteButton.setImageResource(DrawableIds.delete22)
                    fragment.binding.deleteButton.isEnabled = false
                } else {
                    fragment.binding.deleteButton.setImageResource(DrawableIds.delete)
                    fragment.binding.deleteButton.isEnabled = true
                }
            }
            // The dialog is dismissed after every emission, a null result included, which
            // otherwise changes nothing.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val logoutResult = value as Result<Unit>?
                if (logoutResult != null) {
                    val activity = owner as LogoutActivity
                    // On success the four stored login keys are removed, each in its own edit
                    // call, and the activity finishes.
                    if (logoutResult.isSuccess) {
                        activity.prefs.edit { remove("jwt_token") }
                        activity.prefs.edit { remove("expire_date") }
                        activity.prefs.edit { remove("SPEmail") }
                        activity.prefs.edit { remove("registerType") }
                        activity.finish()
                    }
                    // A failure shows the logout_error toast and leaves the activity open.
                    logoutResult.exceptionOrNull()?.let { exception ->
                        ToastUtil.showToast(activity, StringRes.logout_error)
                    }
                }
                (owner as LogoutActivity).dialog?.dismiss()
            }
            else -> {
                val record: ConvertRecord? = value as ConvertRecord?
                val bottomSheet = owner as PlaybackFragment
                // Passes the record's duration, or 0 when the record or its duration is null.
                bottomSheet.setPositionMs(record?.duration ?: 0L)
                // A null record sets both title and artist to null.
                bottomSheet.getBinding().titleText.text = record?.name
                bottomSheet.getBinding().artistText.text = record?.artist
                // A null record or duration shows "0:00".
                val formattedTime = record?.duration?.let { time ->
                    PlaybackFragment.formatTime(time)
                } ?: "0:00"
                bottomSheet.getBinding().durationText.text = formattedTime
                Glide.with(bottomSheet.getBinding().root.context)
                    .load(record?.imageUrl)
                    .placeholder(MipmapIds.ic_launcher)
                    .error(MipmapIds.ic_launcher)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(18)))
                    .into(bottomSheet.getBinding().coverImage)
            }
        }
    }
}
