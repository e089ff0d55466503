/*
 * An application-scoped view model with no members or state of its own.
 */
package app.spotify

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class ApplicationViewModel(application: Application) : AndroidViewModel(application)
