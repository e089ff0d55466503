/*
 * Updates the library screen from observed values, with kind deciding how value is read: 0 as a
 * Boolean for the play icon, 1 as the playing id that refreshes cover, title and play icon, and
 * any other kind as a number for the selection bar.
 */
package app.ui

import app.core.DrawableIds
import app.core.MipmapIds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class LibraryStateObserver(private val fragment: LibraryFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> fragment.binding.play.setImageResource(if (value as Boolean) DrawableIds.pause else DrawableIds.play)
            1 -> {
                val s = value as String?
                val e = matchSong(fragment.viewModel.library.value, s)
                Glide.with(fragment.binding.root.getContext()).load(e?.imageUrl).placeholder(MipmapIds.ic_launcher).error(MipmapIds.ic_launcher).apply(RequestOptions.bitmapTransform(RoundedCorners(4))).into(fragment.binding.imgCover)
                // With no match, both parts of the template render as the text null.
                fragment.binding.txtTitle.setText("${e?.artist} - ${e?.name}")
                fragment.binding.play.setImageResource(if (fragment.viewModel.isPlaying.value == true) DrawableIds.pause else DrawableIds.play)
            }
            else -> fragment.updateSelectionBar((value as Number).toInt())
        }
    }
}
