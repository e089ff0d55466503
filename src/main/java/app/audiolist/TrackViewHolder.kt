/*
 * Holds one track row's binding plus its adapter, which onBindViewHolder passes on to
 * DialogClickListener.
 */
package app.audiolist

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemTrackBinding

class TrackViewHolder(val adapter: TrackAdapter, val binding: ItemTrackBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
