/*
 * Sends a click on an AboutFragment to one action, chosen by the clickId fixed at construction: 0
 * closes the panel without refreshing, 1 runs an update check, and any other id opens the product
 * website.
 */
package app.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ButtonClickListener(private val fragment: AboutFragment, private val clickId: Int) : View.OnClickListener {
    companion object {
        private const val CLICK_GOBACK = 0
        private const val CLICK_UPDATE = 1
        private const val CLICK_OPEN_WEBSITE_SF = 2
    }

    override fun onClick(v: View) {
        fragment.apply {
            when (clickId) {
                CLICK_GOBACK -> togglePanel(false, shouldRefresh = false)
                // The update check runs on the IO dispatcher inside the fragment's lifecycleScope,
                // so it stays off the main thread.
                CLICK_UPDATE -> {lifecycleScope.launch(Dispatchers.IO) {
                    UpdateCheckLauncher(fragment).run()}
                }
                CLICK_OPEN_WEBSITE_SF -> openProductWebsite()
                else -> openProductWebsite()
            }
        }
    }
}
