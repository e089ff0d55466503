/*
 * Reads the username and password out of their refs, sets the login state to submitting on the
 * calling thread, then runs the login call on the IO dispatcher.
 */
package app.ui

import com.dalvirex.android.ui.LoginActivity
import com.dalvirex.android.viewModel.loginCoroutine
import app.spotify.LoginState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun submitLogin(loginActivity: LoginActivity, username: Ref.ObjectRef<String>, password: Ref.ObjectRef<String>) {
    val viewModel = loginActivity.viewModel
    val username = username.element
    val password = password.element
    // LiveData's value setter must run on the main thread, so the state is set here before the
    // switch to IO.
    viewModel.loginLiveData.value = LoginState.LoginStateSubmitting
    withContext(Dispatchers.IO) {
        loginCoroutine(viewModel, username, password)
    }
}
