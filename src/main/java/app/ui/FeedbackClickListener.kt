/*
 * Handles clicks in the feedback dialog, with kind choosing the action: 0 closes, 1 flips the
 * icon's selected state, 2 validates and submits, and any other value hides the button bar.
 * Submitting reads the inputs from the fragment's binding, then shows a localized hint or the
 * content area for whichever check fails, or passes the form to the view model. The selected state
 * that kind 1 sets is sent as the last argument.
 */
package app.ui

import android.util.Patterns
import android.view.View
import app.core.StringRes
import app.net.AppConfig

class FeedbackClickListener(
    private val fragment: FeedbackFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.dismiss()
            1 -> fragment.binding.iconImage.setSelected(!fragment.binding.iconImage.isSelected())
            2 -> {
                val email = fragment.binding.emailInput.getText().toString().trim()
                val msg = fragment.binding.messageInput.getText().toString().trim()
                // An empty email shows the footer hint and hides the content.
                if (email.length == 0) {
                    fragment.binding.footerLayout.setVisibility(View.VISIBLE)
                    fragment.binding.hintText.setText(fragment.getLocalizedContext().getString(StringRes.no_email))
                    fragment.binding.contentLayout.setVisibility(View.GONE)
                } else if (msg.length == 0) {
                    fragment.binding.footerLayout.setVisibility(View.GONE)
                    fragment.binding.contentLayout.setVisibility(View.VISIBLE)
                } else {
                    // Only reached when both trimmed fields are non-empty; an address without a
                    // dotted domain, such as "user@host", fails here and shows the need_email hint
                    // instead.
                    if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        fragment.binding.footerLayout.setVisibility(View.GONE)
                        fragment.binding.contentLayout.setVisibility(View.GONE)
                        val s = fragment.requireContext().getPackageName()
                        val id = AppConfig.getDeviceId(fragment.requireContext())
                        // The trimmed address checked above is sent; the message goes as typed.
                        val dev = fragment.binding.emailInput.getText().toString().trim()
                        fragment.viewModel.sendFeedback("https://feedback.example/feedback/feedback.php", s, id, dev, fragment.binding.messageInput.getText().toString(), fragment.binding.iconImage.isSelected())
                        fragment.binding.formLayout.setVisibility(View.VISIBLE)
                    } else {
                        fragment.binding.footerLayout.setVisibility(View.VISIBLE)
                        fragment.binding.hintText.setText(fragment.getLocalizedContext().getString(StringRes.need_email))
                        fragment.binding.contentLayout.setVisibility(View.GONE)
                    }
                }
            }
            else -> { fragment.binding.buttonLayout.setVisibility(View.GONE); if (fragment.binding.nameText.text == fragment.getLocalizedContext().getString(StringRes.feed_success)) fragment.dismiss() }
        }
    }
}
