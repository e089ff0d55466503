package app.audiolist

import androidx.recyclerview.widget.x1_2
import app.ui.binding.LanguageItemBinding

/**
 * Keeps its adapter so a row click can report back to it.
 */
class LanguageViewHolder(val adapter: LanguageAdapter, val binding: LanguageItemBinding) : x1_2(binding.root)
