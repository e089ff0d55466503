/*
 * Keeps a back-press dispatcher owner in a view's tag. Lookup walks the views that
 * ParentViewGetter yields from this one and returns the first owner found, or null.
 */
package ui.helpers

import android.view.View
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.R

public fun View.findViewTreeOnBackPressedDispatcherOwner(): OnBackPressedDispatcherOwner? =
    generateSequence(this, ParentViewGetter)
        .mapNotNull(OnBackPressedOwnerGetter)
        .firstOrNull()

public fun View.setViewTreeOnBackPressedDispatcherOwner(onBackPressedDispatcherOwner: OnBackPressedDispatcherOwner) {
    setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, onBackPressedDispatcherOwner)
}
