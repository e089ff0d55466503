/*
 * Lists output-folder layouts as selectable rows, each identified by a fixed path key such as
 * "Playlist/Album". Every row shows a localized label and a sample path under the app name. Clicks
 * go through DialogClickListener type 0, which updates selected, rebinds the old and new rows and
 * calls onSelect. The selected key is compared as a plain string against options.
 */
package app.audiolist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.OutputPathItemBinding
import app.core.DrawableIds
import app.core.StringRes

class OptionAdapter(
    val context: Context,
    val options: List<String>,
    var selected: String,
    val allowDeselect: Boolean,
    val onSelect: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        OptionViewHolder(this, OutputPathItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as OptionViewHolder
        val path = options[position]
        // Selection is plain string equality, so a selected value that is not among options leaves
        // every row unselected.
        val isSelected = (path == selected)
        val adapter = vh.adapter
        val context = adapter.context
        // Each path key is turned into localized segments joined by "/". Example: "Playlist/Album"
        // shows the playlist string, then "/", then the album string. Unknown keys show the "none"
        // label.
        vh.binding.optionText.text = when (path) {
            "None" -> context.getString(StringRes.none)
            "Playlist" -> context.getString(StringRes.playlist)
            "Artist" -> context.getString(StringRes.artist)
            "Album" -> context.getString(StringRes.album)
            "Playlist/Artist" ->
                "${context.getString(StringRes.playlist)}/${context.getString(
                    StringRes.artist
                )}"
            "Playlist/Album" ->
                "${context.getString(StringRes.playlist)}/${context.getString(
                    StringRes.album
                )}"
            "Artist/Album" ->
                "${context.getString(StringRes.artist)}/${context.getString(
                    StringRes.album
                )}"
            "Album/Artist" ->
                "${context.getString(StringRes.album)}/${context.getString(
                    StringRes.artist
                )}"
            else -> context.getString(StringRes.none)
        }

        // The description shows the resulting folder under the app name. Example: "Artist" gives
        // app_name/artist, and both "None" and unknown keys give app_name followed by "/".
        vh.binding.descriptionText.text = when (path) {
            "None" -> "${context.getString(StringRes.app_name)}/"
            "Playlist" -> "${context.getString(
                StringRes.app_name
            )}/${context.getString(StringRes.playlist)}"
            "Artist" -> "${context.getString(
                StringRes.app_name
            )}/${context.getString(StringRes.artist)}"
            "Album" -> "${context.getString(
                StringRes.app_name
            )}/${context.getString(StringRes.album)}"
            "Playlist/Artist" -> "${context.getString(
                StringRes.app_name
            )}/${context.getString(StringRes.playlist)}/${context.getString(StringRes.artist)}"
            "Playlist/Album" -> "${context.getString(
                StringRes.app_name
            )}/${context.getString(StringRes.playlist)}/${context.getString(StringRes.album)}"
            "Artist/Album" -> "${context.getString(
                StringRes.app_name
            )}/${context.getString(StringRes.artist)}/${context.getString(
                StringRes.album
            )}"
            "Album/Artist" -> "${context.getString(
                StringRes.app_name
            )}/${context.getString(StringRes.album)}/${context.getString(StringRes.artist)}"
            else -> "${context.getString(StringRes.app_name)}/"
        }

        vh.binding.selectPathIcon.setImageResource(
            when {
                // The root view's selected state is set to true and then cleared when
                // allowDeselect is set, so in that mode only the icon marks the chosen row.
                isSelected -> {
                    vh.binding.root.isSelected = true
                    if (adapter.allowDeselect) vh.binding.root.isSelected = false
                    DrawableIds.radio_select
                }
                else -> {
                    vh.binding.root.isSelected = false
                    DrawableIds.not_select1
                }
            }
        )

        // Type 0 routes the click to the selection branch, with this row's path and holder.
        vh.binding.root.setOnClickListener(DialogClickListener(adapter, path, vh, 0))
    }
}
