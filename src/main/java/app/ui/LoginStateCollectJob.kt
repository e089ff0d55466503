package app.ui

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import com.dalvirex.android.ui.LoginActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Collects and handles login states and results.
 *
 * This function listens to the login state flow and performs actions based on the current
 * login state, such as showing a loading dialog or displaying error messages.
 *
 * A [Dialog] reference is shared for managing the UI during login states.
 */
fun LoginActivity.collectLoginState() {
    // Collection stops when the activity's lifecycle is destroyed. Each call creates a fresh,
    // empty dialog reference, which is shared by every result in this collection.
    lifecycleScope.launch {
        viewModel.loginResult.collect(LoginResultCollector(this@collectLoginState, Ref.ObjectRef<Dialog?>()))
        }
    }
