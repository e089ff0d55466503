/*
 * Lists tracks with a check mark on each row and reports through onSelectionChanged whether every
 * track is checked. Text is greyed out for tracks that are not playable or are videos. Each row
 * gets a DialogClickListener for taps. The title's constraints change depending on whether any
 * artist name is present. updateList replaces the list and rebinds all rows.
 */
package app.audiolist

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.ColorIds
import app.ui.binding.ItemTrackBinding
import com.dalvirex.android.trackBean.SpotifyTrack
import app.logging.Logger

@SuppressLint("NotifyDataSetChanged")
class TrackAdapter(
    val onSelectionChanged: (Boolean) -> Unit
) : RecyclerView.Adapter<TrackViewHolder>() {

    val tracks = ArrayList<SpotifyTrack>()

    // 检查是否所有曲目都已选中，并通知回调
    fun checkAllSelected() {
        // For an empty list, all returns true, so zero tracks are reported as all selected.
        val allChecked = tracks.all { it != null && it.isChecked }
        Logger.i("checkAllSelected: allChecked=$allChecked")
        onSelectionChanged(allChecked)
    }

    fun updateList(items: List<SpotifyTrack>) {
        tracks.clear()
        tracks.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = tracks.size

    override fun onBindViewHolder(holder: TrackViewHolder, position: Int) {
        val track = tracks[position]
        // Null or blank artist names are dropped; for example, [null, "A", " "] gives "A".
        val names = track.artists.map { it.name?.takeIf { name -> name.isNotBlank() } }.filterNotNull().joinToString(" / ")

        with(holder.binding){
            this.trackArtists.text = track.name
            this.trackName.text = names
            val isChecked = track.isChecked
            this.trackCheckImage.isSelected =isChecked
            // Only the colors depend on this; the row's click listener is attached either way.
            val trackSelectable = (track.playable && !track.isVideo)
            val namesColor = ContextCompat.getColor(
                root.context,
                if (trackSelectable) ColorIds.text_color_primary else ColorIds.text_color_disabled
            )
            this.trackArtists.setTextColor(namesColor)
            this.trackName.setTextColor(namesColor)
            // The check image is display-only, so taps go through to the root's listener.
            this.trackCheckImage.isClickable = false
            this.trackCheckImage.isFocusable = false
            root.setOnClickListener(DialogClickListener(track,holder,holder.adapter,1))
            val hasPrimaryText = names.isNotEmpty()
            // 有艺人名时标题置于其上方，否则在父布局中垂直居中
            if (hasPrimaryText) {
                // With artist names, trackArtists is pinned to the top, sitting just above
                // trackName. Without them, trackName is hidden and trackArtists is centered
                // between the parent's top and bottom. Both branches set all three constraints
                // because a recycled row may still carry the other branch's values.
                trackName.visibility = View.VISIBLE
                trackArtists.layoutParams = (trackArtists.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    bottomToTop = trackName.id
                }
            } else {
                trackName.visibility = View.GONE
                trackArtists.setPadding(0, 0, 0, 0)
                trackArtists.layoutParams = (trackArtists.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToTop = ConstraintLayout.LayoutParams.UNSET
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackViewHolder {
        val binding = ItemTrackBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TrackViewHolder(this, binding)
    }

}
