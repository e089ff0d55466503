/*
 * Login screen that builds its view model and binding, wires the login and back buttons and a key
 * listener on the password field, then starts collecting login state. attemptLogin checks the
 * trimmed email and password and shows at most one error label. It launches submitLogin in the
 * activity's lifecycle scope only when both fields are filled. showLoginDialog builds a tip dialog
 * whose title and button text come from a context carrying the saved language, while its body is
 * the caller's message.
 */
package com.dalvirex.android.ui

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import app.core.ColorIds
import app.core.LanguageManager
import app.core.LayoutIds
import app.core.StringRes
import app.core.ViewIds

import app.spotify.LoginViewModel

import app.ui.LoginClickListener
import app.ui.LoginKeyListener
import app.ui.collectLoginState
import app.ui.submitLogin
import app.ui.LogoutDialogListener
import app.ui.binding.LoginBinding

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

class LoginActivity : BaseActivity() {

    lateinit var binding: LoginBinding
    lateinit var viewModel: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is built directly with the application and not through a provider, so
        // each onCreate makes a new instance, including after a rotation.
        viewModel = LoginViewModel(application)
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_login)
        // One listener class serves both buttons; the integer picks the action, 1 here and 0 for
        // back.
        binding.loginButton.setOnClickListener(LoginClickListener(this, 1))

        binding.backButton.setOnClickListener(LoginClickListener(this, 0))

        binding.passwordInput.setOnKeyListener(LoginKeyListener(this))
        collectLoginState()

        val color = ContextCompat.getColor(this, ColorIds.viewbackground)
        window.statusBarColor = color

    }

    fun attemptLogin() {
        // The values go into Ref.ObjectRef holders, so submitLogin receives shared mutable boxes
        // instead of plain strings.
        val email = Ref.ObjectRef<String>()
        email.element = binding.emailInput.text.toString().trim()
        val password = Ref.ObjectRef<String>()
        password.element = binding.passwordInput.text.toString().trim()
        // Email is checked first. With email blank and password "x", emailError shows and
        // passwordError is hidden. With both blank, only emailError shows.
        if (email.element.isNotEmpty() ) {
            if (password.element.isNotEmpty()) {
                binding.emailError.visibility = View.GONE
                binding.passwordError.visibility = View.GONE
                lifecycleScope.launch { submitLogin(this@LoginActivity, email, password) }
            } else {
                binding.emailError.visibility = View.GONE
                binding.passwordError.visibility = View.VISIBLE
            }
        } else {
            binding.emailError.visibility = View.VISIBLE
            binding.passwordError.visibility = View.GONE
        }
    }

    fun showLoginDialog(message: String, logout: Boolean = false) {
        // Strings are read from a context carrying the saved language, while the dialog itself is
        // still created on the activity.
        val context = LanguageManager.setAppLanguage(this, LanguageManager.getSavedLanguage(this))
        val dialog = Dialog(this)
            dialog.setContentView(LayoutIds.dialog_login_tip)
            dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            // The logout flag is handed only to the button's listener; the dialog setup here does
            // not use it.
            dialog.findViewById<TextView>(ViewIds.ikown).setOnClickListener(LogoutDialogListener(dialog, logout, this))
            dialog.findViewById<TextView>(ViewIds.title).text = context.getString(StringRes.tip)
            // The description text is the caller's message, not a resource string.
            dialog.findViewById<TextView>(ViewIds.login_desc).text = message
            dialog.findViewById<TextView>(ViewIds.ikown).text = context.getString(StringRes.i_kown)
            dialog.show()
    }

}
