/*
 * Builds one AlertDialog at construction around a single EditText and reuses it, and the show and
 * dismiss calls check isShowing first.
 */
package app.ui

import android.app.AlertDialog
import android.content.Context
import android.widget.EditText
import app.core.StringRes

/** Asks for a token to sign in with; confirm hands the text to onSubmit. */
class LoginDialog(context: Context, onSubmit: OnSubmitInput) {
    interface OnSubmitInput {
        /**
         * Called from the positive button with the field's text at the moment of the click; cancel
         * calls nothing.
         */
        fun onApplicationLogin(token: String?)
    }

    private val input = EditText(context)
    private val dialog = AlertDialog.Builder(context)
        .setTitle(StringRes.sign_in)
        .setView(input)
        .setPositiveButton(StringRes.confirm) { _, _ -> onSubmit.onApplicationLogin(input.text.toString()) }
        .setNegativeButton(StringRes.cancel, null)
        .create()

    fun safeShow() {
        if (!dialog.isShowing) dialog.show()
    }

    fun safeDismiss() {
        if (dialog.isShowing) dialog.dismiss()
    }
}
