package app.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import app.net.AppConfig

class AccountClickListener(

    private val host: AccountFragment,
    private val actionId: Int

) : View.OnClickListener {

    override fun onClick(view: View) {

        when (actionId) {

            0 -> {

                // Shares this package's download link as plain text through a chooser.
                val shareIntent: Intent = Intent(Intent.ACTION_SEND).apply {

                    type = "text/plain"

                    putExtra(
                        Intent.EXTRA_TEXT,
                        AppConfig.getDownloadUrl(host.requireContext().packageName)
                    )
                }

                host.requireContext().startActivity(
                    Intent.createChooser(shareIntent, "share...")
                )
            }

            1 -> {

                val browserIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(AppConfig.getOrderUrl(host.requireContext().packageName))
                ).apply {

                    // The browsable category limits targets to apps that open web links; the
                    // new-task flag lets the browser run in its own task.
                    addCategory(Intent.CATEGORY_BROWSABLE)

                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }

                host.startActivity(browserIntent)
            }

            2 -> {

                // The second argument is the fragment tag, usable to find the dialog later.
                SettingPathFragment().show(
                    host.parentFragmentManager,
                    "DownloadSetting"
                )
            }

            3 -> {

                LanguageSettingsFragment().show(
                    host.parentFragmentManager,
                    "LanguageSetting"
                )
            }

            4 -> {

                FeedbackFragment().show(
                    host.parentFragmentManager,
                    "FeedbackFragment"
                )
            }

            5 -> {

                FeedbackFragment().show(
                    host.parentFragmentManager,
                    "FeedbackFragment"
                )
            }

            6 -> {

                AboutFragment().show(
                    host.parentFragmentManager,
                    "AbortFragment"
                )
            }

            // Id 7 and any unknown id both open the account screen.
            7 -> host.openAccountScreen()

            else -> host.openAccountScreen()
        }
    }
}
