package app.ui

import app.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun collectLoginStatus(owner: HomeFragment, scope: CoroutineScope) {
    // Runs until the calling scope is cancelled. Each false emission while attached builds a new
    // LoginDialog and replaces owner.dialog.
    owner.viewModel.isLoggedInFlow.collect { isLoggedIn ->
        if (!isLoggedIn) {
            Logger.w("LoginStatusObserver()()"+owner.isAdded+" "+isLoggedIn)
            // Only shown while attached, since requireContext throws otherwise.
            if (!isLoggedIn && owner.isAdded) {
                val context = owner.requireContext()
                val onSubmit = object : LoginDialog.OnSubmitInput {
                    override fun onApplicationLogin(token: String?) {
                        val trimmedToken = token!!.trim()
                        Logger.i("SettingsFragment LoginSubmit")
                        scope.launch {
                            owner.viewModel.applicationLogin(trimmedToken)
                        }
                    }
                }
                owner.dialog = LoginDialog(context, onSubmit)
                owner.dialog?.safeShow()
            } else {
                // Logged out but detached, so any earlier dialog is dismissed.
                owner.dialog?.safeDismiss()
            }
        }
    }
}
