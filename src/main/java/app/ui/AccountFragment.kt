/*
 * Shows the account and settings screen, switching its header between a signed-in and a signed-out
 * look based on values in the "app_settings" preferences. onCreateView inflates the binding.
 * onViewCreated opens the preferences, gives each row an AccountClickListener with an action code
 * and tags labels with string ids. Only after that can applyLocale and onResume read prefs and
 * binding. onResume also decides whether the upgrade group and limited time offer show, using the
 * expiry date and register type, and openAccountScreen picks login or logout depending on whether
 * an email is stored.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.icu.text.SimpleDateFormat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import app.core.DrawableIds as DrawableId
import app.core.StringRes as StringId
import app.spotify.ApplicationViewModel
import app.net.AppConfig
import app.ui.binding.SettingsBinding
import com.dalvirex.android.ui.LoginActivity
import com.dalvirex.android.ui.LogoutActivity
import java.util.Date
import java.util.Locale

class AccountFragment : LocalizedFragment() {
    /**
     * Set in onCreateView and read by every later method; reading it before then throws, because
     * it is lateinit.
     */
    lateinit var binding: SettingsBinding

    lateinit var prefs: SharedPreferences

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Make sure the view model exists for this fragment; the instance itself is not used here
        ViewModelProvider(
            this,
            AndroidViewModelFactory(requireActivity().application)
        )[ApplicationViewModel::class.java]

        binding = SettingsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The preferences are opened here rather than in onCreateView, so applyLocale, onResume
        // and openAccountScreen all rely on onViewCreated having run first.
        prefs = requireContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE)

        // The profile row, logout row, profile image and account name all pass code 7, so they
        // reach the same action in AccountClickListener.
        binding.profileRow.setOnClickListener(AccountClickListener(this, 7))
        binding.buyNow.setOnClickListener(AccountClickListener(this, 1))
        binding.languageRow.setOnClickListener(AccountClickListener(this, 3))

        binding.logoutRow.setOnClickListener(AccountClickListener(this, 7))
        binding.downloadRow.setOnClickListener(AccountClickListener(this, 2))
        binding.helpRow.setOnClickListener(AccountClickListener(this, 4))
        binding.aboutLabel.setOnClickListener(AccountClickListener(this, 6))
        binding.shareRow.setOnClickListener(AccountClickListener(this, 0))
        binding.profileImage.setOnClickListener(AccountClickListener(this, 7))
        binding.accountName.setOnClickListener(AccountClickListener(this, 7))

        // Each tag is a string resource id, which localizeViews in applyLocale resolves against
        // the context it is given.
        binding.languageLabel.tag = StringId.setting_language
        binding.downloadSettings.tag = StringId.download_settings
        binding.buyNow.tag = StringId.buy_now
        binding.feedback.tag = StringId.feedback
        binding.unlockAll.tag = StringId.unlock_all_features
        binding.fastDownload.tag = StringId.fast_download
        binding.fullFormatConversion.tag = StringId.full_format_conversion
        binding.limitedTimeOffer.tag = StringId.limited_time_offer
        binding.aboutLabel.tag = StringId.about
        binding.shareLabel.tag = StringId.share
        // The tag goes on the first child of logoutRow, so that row must hold at least one child
        // view.
        binding.logoutRow.getChildAt(0).tag = StringId.logout

    }

    override fun applyLocale(context: Context, lang: String) {
        // Re-apply localized strings for all tagged TextViews in this fragment view
        localizeViews(binding.root, context)

        val token = prefs.getString("SPEmail", "")
        val tvRenew = prefs.getString("expire_date", "")

        // Only the stored email is checked here. Unlike onResume, an empty expire_date still shows
        // expireText with an empty date, and the upgrade group and offer are left as they are.
        if (!token.isNullOrEmpty()) {
            binding.accountName.text = token
            binding.profileImage.setImageResource(DrawableId.login_profile)

            binding.expireText.isVisible = true
            // "1000-01-01" is matched as a fixed value that shows the lifetime text instead of a
            // date.
            binding.expireText.text =
                if (tvRenew == "1000-01-01") resources.getString(
                    StringId.left_time, resources.getString(
                        StringId.lifetime
                    )
                )
                else resources.getString(StringId.left_time, tvRenew)
        } else {
            binding.accountName.text = resources.getString(StringId.sign_in)
            binding.profileImage.setImageResource(DrawableId.profile)
            binding.expireText.isVisible = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Update versionText with correct localized value
        binding.versionText.text = AppConfig.getVersionName(requireContext())

        // 页面恢复时更新登装UI状态
        val token = prefs.getString("SPEmail", "")
        val tvRenew = prefs.getString("expire_date", "")
        val registerType = prefs.getString("registerType", "")
        // The signed-in look needs both an email and an expiry date; if either is missing or
        // empty, the signed-out branch runs.
        if (!(token.isNullOrEmpty()) && !(tvRenew.isNullOrEmpty())) {
            binding.accountName.text = token ?: ""
            binding.profileImage.setImageResource(DrawableId.login_profile)

            // 根据当前语言显示“剩余时间”或“永久”

            if (tvRenew == "1000-01-01") {
                binding.expireText.isVisible = true
                binding.expireText.text = resources
                    .getString(StringId.left_time, getString(StringId.lifetime))
                // A lifetime expiry hides the offers whatever registerType holds.
                binding.upgradeGroup.isVisible = false
                binding.limitedTimeOffer.isVisible = false
            } else {
                binding.expireText.isVisible = true
                binding.expireText.text = resources
                    .getString(StringId.left_time, tvRenew)

                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val now = sdf.format(Date())

                // 解析标准日期
                val parser = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                // An expire_date that is not in yyyy-MM-dd form makes parse throw a ParseException
                // here.
                val tokenDate = parser.parse(tvRenew)
                val nowDate = parser.parse(now)

                // Only a still valid Pro registration hides the upgrade offers
                if (tokenDate > nowDate && registerType == "Pro") {
                    binding.upgradeGroup.isVisible = false
                    binding.limitedTimeOffer.isVisible = false
                } else {
                    binding.upgradeGroup.isVisible = true
                    binding.limitedTimeOffer.isVisible = true
                }
            }
        } else {
            // 未登录
            binding.accountName.text = resources.getString(StringId.sign_in)
            binding.profileImage.setImageResource(DrawableId.profile)

            // 登出时隐藏 expireText, 显示 upgrade 和 offer
            binding.expireText.isVisible = false
            binding.upgradeGroup.isVisible = true
            binding.limitedTimeOffer.isVisible = true
        }
    }

    fun openAccountScreen() {
        val token = prefs.getString("SPEmail", "")
        // An absent or empty email opens LoginActivity; any other value opens LogoutActivity.
        val target = if (token.isNullOrEmpty()) LoginActivity::class.java else LogoutActivity::class.java
        val intent = Intent(requireActivity(), target)
        startActivity(intent)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
