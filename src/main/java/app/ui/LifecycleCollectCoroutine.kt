/*
 * Runs collectStates only while the view lifecycle is at least STARTED, and restarts it on each
 * return.
 */
package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun collectLifecycle(fragment: LibraryFragment) {
    fragment.getViewLifecycleOwner().repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectStates(fragment)
    }
}
