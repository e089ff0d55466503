package app.audiolist

import androidx.recyclerview.widget.x1_2
import binding.OptionItemBinding

/**
 * Holds its adapter so the bind step can read options and selection.
 */
class OptionViewHolder(val adapter: OptionAdapter, val binding: OptionItemBinding) : x1_2(binding.root)
