/*
 * Keeps a language row's binding together with the adapter that created it.
 */
package app.audiolist

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LanguageItemBinding

class LanguageViewHolder(val adapter: LanguageAdapter, val binding: LanguageItemBinding) : RecyclerView.ViewHolder(binding.root)
