/*
 * Takes the result of a JavaScript height evaluation and sets it as the target WebView's height,
 * capped at 300dp. This only happens when the target uses ConstraintLayout params, and contextView
 * only supplies the display metrics.
 */
package app.ui

import app.logging.Logger
import android.util.TypedValue
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout

//  JavaScript执行高度回调
class WebViewHeightCallback(
    private val contextView: WebView,
    private val targetView: WebView,
    private val owner: PageWebViewClient,
) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        // The result is parsed as a float and truncated, so "512.7" becomes 512, and null or
        // non-numeric text gives 0.
        var height = value?.toFloatOrNull()?.toInt() ?: 0
        val context = contextView.context
        val maxHeightDp = 300f
        // The cap is converted to pixels for the screen density; for example, 300dp at density 2.0
        // gives 600px.
        val maxHeightPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            maxHeightDp,
            context.resources.displayMetrics,
        ).toInt()
        if (height > maxHeightPx) {
            height = maxHeightPx
        }
        val params = targetView.layoutParams
        if (params is ConstraintLayout.LayoutParams) {
            params.height = height
            targetView.layoutParams = params
            targetView.requestLayout()
            Logger.d("WebView height：${params.height}px")
        } else {
            // Any other layout params type leaves the height unchanged and is only logged.
            Logger.e(" ConstraintLayout.LayoutParams")
        }
    }
}
