/*
 * Turns horizontal flings that start near a screen edge into history navigation for a
 * HomeFragment's WebView.
 */
package app.ui

import android.content.res.Resources
import android.view.GestureDetector
import android.view.MotionEvent

class SwipeNavListener(val fragment: HomeFragment) : GestureDetector.SimpleOnGestureListener() {
    private val edgeSize = 100
    private val swipeDistance = 150
    private val swipeVelocity = 300
    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        e1 ?: return false
        val deltaX = e2.x - e1.x
        val deltaY = Math.abs(e2.x - e1.x)
        // Back needs a start within 100 px of the left edge, a rightward move over 150 px and
        // speed above 300 px/s; for example, a start at x 50 and an end at x 260 gives deltaX 210.
        if (e1.x < edgeSize && deltaX > swipeDistance && Math.abs(velocityX) > swipeVelocity && fragment.binding.webView.canGoBack()) {
            fragment.binding.webView.goBack()
            return true
        }
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        // Forward mirrors this from the right edge of the full display width; returning true
        // consumes the fling.
        if (e1.x > (screenWidth - edgeSize) && deltaX < -swipeDistance && Math.abs(velocityX) > swipeVelocity && fragment.binding.webView.canGoForward()) {
            fragment.binding.webView.goForward()
            return true
        }
        return false
    }
}
