package app.ui

import android.view.View

/**
 * Reads fragment.binding on each event, so it needs the fragment's view to exist.
 */
class TopScrollListener(private val fragment: HomeFragment) :
    View.OnScrollChangeListener {
    override fun onScrollChange(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Pull-to-refresh only while the content is scrolled to the top
        fragment.binding.swipeRefreshLayout.isEnabled = scrollY == 0
    }
}
