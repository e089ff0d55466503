/*
 * Holds the inflated audio row binding so the adapter can reach its views.
 */
package app.audiolist

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AudioItemBinding

class AudioViewHolder(
    val binding: AudioItemBinding
) : RecyclerView.ViewHolder(binding.root)
