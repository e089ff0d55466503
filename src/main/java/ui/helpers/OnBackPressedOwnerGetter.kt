/*
 * Reads the OnBackPressedDispatcherOwner stored in a view's tag under the AndroidX view-tree key.
 * It returns null when the tag is missing or holds another type.
 */
package ui.helpers

import android.view.View
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.R

object OnBackPressedOwnerGetter : (View) -> OnBackPressedDispatcherOwner? {
    override fun invoke(view: View): OnBackPressedDispatcherOwner? {
        val tag = view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner)
        return if (tag is OnBackPressedDispatcherOwner) tag else null
    }
}
