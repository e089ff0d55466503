/*
 * Shows ConvertRecord rows with title, artist, format, duration, size and rounded cover art, and
 * supports a multi-select mode. Lists arrive through submitList and are diffed by AsyncListDiffer,
 * whose currentList drives both binding and item count. The selected id set, the selectionMode
 * flag and the onSelectionChanged callback are public state. The click and long-click listeners
 * attached at bind time read and change this state, then redraw one row or the whole list.
 */
package app.audiolist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.core.DrawableIds
import app.core.MipmapIds
import app.data.ConvertRecord
import app.ui.binding.AudioItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import kotlin.math.log10
import kotlin.math.pow

class AudioListAdapter(
    context: FragmentActivity,
    val listener: LibraryActionListener
) : RecyclerView.Adapter<AudioViewHolder>() {

    /**
     * Ids of the chosen records. Rows are matched by ConvertRecord.id, so a selection follows its
     * record even if the list is reordered.
     */
    val selected = mutableSetOf<String>()

    /**
     * When true, every row shows its select button; SelectionLongClickListener switches it on.
     */
    var selectionMode = false

    /**
     * Receives the current number of selected ids after each change.
     */
    var onSelectionChanged: ((Int) -> Unit)? = null
    /**
     * Computes list diffs off the main thread using DIFF and sends the resulting updates to this
     * adapter.
     */
    val differ = AsyncListDiffer(this, DIFF)
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AudioViewHolder {

        val binding = AudioItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return AudioViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: AudioViewHolder,
        position: Int
    ) {

        // Reads from the differ's committed list, so position matches what RecyclerView has been
        // told.
        val item = differ.currentList[position]
        val binding = holder.binding
        val isSelected = selected.contains(item.id)
        binding.selectMusicButton.isSelected = isSelected
        binding.selectMusicButton.visibility =
            if (selectionMode) View.VISIBLE else View.GONE

        binding.durationText.text = getHms(item.duration)
        binding.formatText.text = item.format
        binding.titleText.text = "${item.name} - ${item.artist}"
        binding.trackDescText.text = item.artist
        binding.fileSizeText.text = bytesToReadable(item.size)
        binding.selectMusicButton
            .setImageResource(
                if (isSelected) DrawableIds.select
                else DrawableIds.not_select)
        // Loads cover art from imageUrl with a 2 px corner radius, and shows the launcher icon
        // while loading or if the load fails.
        Glide.with(holder.itemView)
            .load(item.imageUrl)
            .placeholder(MipmapIds.ic_launcher)
            .error(MipmapIds.ic_launcher)
            .apply(
                RequestOptions.bitmapTransform(
                    RoundedCorners(2)
                )
            )
            .into(binding.trackImage)

        binding.root.setOnLongClickListener(
            SelectionLongClickListener(0, this, item)
        )

        // The position captured here is the one the click handler later passes to
        // notifyItemChanged.
        binding.root.setOnClickListener(
            SelectionClickListener(this, item, position)
        )
    }

    // Formats a duration in milliseconds as mm:ss, or hh:mm:ss when it has hours
    private fun getHms(durationMs: Long): String {
        // Example: 3,725,000 ms gives 3725 s, which is 1 hour, 2 minutes and 5 seconds, so the
        // result is "01:02:05"; under an hour the hours field is left out.
        val totalSeconds = durationMs / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        return if (hours > 0) {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }
    }

    // Formats a byte count with a binary unit, e.g. "1.50 MB"
    private fun bytesToReadable(size: Long): String {
        if (size <= 0) return "0 B"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        val value = size.toDouble()
        // How many times 1024 fits into the size's magnitude, used as the units index. For
        // example, 1023 gives 0 and "1023.00 B", while 1,572,864 gives 2.
        val digitGroups = (log10(value) / log10(1024.0)).toInt()
        return String.format("%.2f %s", value / 1024.0.pow(digitGroups), units[digitGroups])
    }

    fun submitList(list: List<ConvertRecord>, commitCallback: Runnable) {
        // commitCallback runs once the new list has been committed to currentList.
        differ.submitList(list, commitCallback)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    companion object {

        var DIFF =
            object : DiffUtil.ItemCallback<ConvertRecord>() {

                override fun areItemsTheSame(
                    oldItem: ConvertRecord,
                    newItem: ConvertRecord
                ): Boolean {
                    // Rows count as the same item when their ids match; areContentsTheSame then
                    // decides whether a row needs rebinding.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: ConvertRecord,
                    newItem: ConvertRecord
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }
}
