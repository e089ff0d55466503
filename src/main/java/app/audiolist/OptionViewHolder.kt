/*
 * Keeps an option row's binding together with the adapter that created it.
 */
package app.audiolist

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.OutputPathItemBinding

class OptionViewHolder(val adapter: OptionAdapter, val binding: OutputPathItemBinding) : RecyclerView.ViewHolder(binding.root)
