/*
 * Holds the logout outcome, which stays null until LogoutCoroutine writes a success or failure
 * into _result.
 */
package app.spotify

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class LogoutViewModel(application: Application) : AndroidViewModel(application) {
    val _result = MutableStateFlow<Result<Unit>?>(null)
    val result: StateFlow<Result<Unit>?> = _result
}
