/*
 * Shows language options as rows with a radio icon marking the selected entry. A tap on a row
 * passes that row's option to the onLanguageSelected callback, through ActionClickListener kind 0.
 */
package app.audiolist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LanguageItemBinding
import com.dalvirex.android.LanguageOption
import app.core.DrawableIds

class LanguageAdapter(languages: ArrayList<LanguageOption>, val onLanguageSelected: (LanguageOption) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<LanguageOption> = languages

    /**
     * Replaces the whole list and rebinds every row, because no per-item change is tracked.
     */
    fun updateList(languages: List<LanguageOption>) {
        items = languages
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LanguageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LanguageViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as LanguageViewHolder
        val item = items[position]
        vh.binding.languageNameText.text = item.name
        // The icon comes from each option's own isSelected flag, so the caller decides which row
        // appears checked.
        vh.binding.checkIcon.setImageResource(
            when (item.isSelected) {
                true -> DrawableIds.radio_select
                else -> DrawableIds.not_select1
            }
        )
        // The listener receives the holder's adapter and the bound item, so each click reports the
        // option shown in that row.
        vh.binding.root.setOnClickListener(ActionClickListener(0, vh.adapter, item))
    }
}
