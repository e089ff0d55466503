package app.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.StringRes
import app.net.AppConfig
import app.ui.binding.AbortFragmentBinding

class AboutFragment : LocalizedDialogFragment() {

    companion object {
        const val DEFAULT_VALUE   =   0
    }


    /**
     * Only onCreateView sets this, so reading it earlier (for example through getContentView)
     * throws.
     */
    lateinit var binding: AbortFragmentBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val versionName = AppConfig.getVersionName(requireContext())
        binding.versionText.text = versionName

        val productName = AppConfig.getProductName(requireContext().packageName)
        binding.appNameText.text = productName

        val appName = AppConfig.getAppName(requireContext().packageName)
        val copyRightText =
            getLocalizedContext().getString(
                StringRes.copyright,
                appName
            )
        binding.copyrightText.text = copyRightText
        binding.closeButton.setOnClickListener(ButtonClickListener(this, 0))
        binding.checkForUpdatesText.setOnClickListener(ButtonClickListener(this, 1))
        binding.appImage.setOnClickListener(ButtonClickListener(this, 2))
        binding.appNameText.setOnClickListener(ButtonClickListener(this, 3))
        // These tags hold string resource ids, not display text.
        binding.versionNameText.tag = StringRes.version
        binding.checkForUpdatesText.tag = StringRes.check_for_updates
    }


    override fun getContentView(): View {
        return binding.root
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AbortFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun openProductWebsite() {
        val packageName = requireContext().packageName
        // The branches are tested in order as case-insensitive substring matches, so a package
        // name that contains more than one marker gets the site of the first match.
        val uri = when {
            packageName.contains("noteburner", ignoreCase = true) ->
                Uri.parse("https://www.brand-one.example/")
            packageName.contains("sidify", ignoreCase = true) ->
                Uri.parse("https://www.brand-two.example/")
            packageName.contains("tunecable", ignoreCase = true) ->
                Uri.parse("https://www.brand-three.example/")
            else ->
                Uri.parse("unknown")
        }

        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
    }
}
