package app.audiolist

import androidx.recyclerview.widget.x1_2
import app.ui.binding.OutputPathItemBinding

/**
 * Holds its adapter so the bind step can read options and selection.
 */
class OptionViewHolder(val adapter: OptionAdapter, val binding: OutputPathItemBinding) : x1_2(binding.root)
