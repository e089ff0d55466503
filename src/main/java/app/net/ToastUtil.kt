/*
 * Shows a short toast for a string resource.
 */
package app.net

import android.content.Context
import android.widget.Toast

object ToastUtil {
    fun showToast(context: Context, resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }
}
