/*
 * Raises the shared SessionTracker's configChanging flag so activity stop and destroy callbacks
 * skip saving the duration.
 */
package app.core

import android.content.ComponentCallbacks
import android.content.res.Configuration

class ConfigChangeListener(private val tracker: SessionTracker) : ComponentCallbacks {
    override fun onConfigurationChanged(newConfig: Configuration) {
        tracker.configChanging = true
    }

    override fun onLowMemory() {}
}
