package app.ui

import android.view.View
import kotlinx.coroutines.delay

/**
 * Hides the login tip after two seconds. Cancelling the caller during the delay leaves the tip
 * shown.
 */
internal suspend fun hideLoginTip(owner: HomeFragment) {
    delay(2000)
    owner.binding.loginTip.visibility = View.GONE
}
