/*
 * Account screen that reads the stored email, expiry date, account type and token from the
 * app_settings preferences and shows them. The displayed name is the part of the email before '@'.
 * The expiry text uses the lifetime string when the date is "1000-01-01". The upgrade button is
 * hidden only when the account type is exactly "Pro", and a view model collector runs in the
 * lifecycle scope.
 */
package com.dalvirex.android.ui

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import app.core.ColorIds
import app.core.LayoutIds
import app.core.StringRes

import app.audiolist.ActionClickListener

import app.spotify.LogoutViewModel

import app.ui.LogoutClickListener
import app.ui.LogoutViewModelCollector
import app.ui.binding.AbstractAccountBinding

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class LogoutActivity : BaseActivity() {

    lateinit var binding: AbstractAccountBinding
    lateinit var viewModel: LogoutViewModel
    lateinit var prefs: SharedPreferences
    var dialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = LogoutViewModel(application)
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_logout)

        prefs = getSharedPreferences("app_settings", Context.MODE_PRIVATE)

        // 获取登录信息
        val username = prefs.getString("SPEmail", "")
        val subscription = prefs.getString("expire_date", "")
        val isPremium = prefs.getString("registerType", "")
        val jwtToken = Ref.ObjectRef<String?>()
        // The token goes into a Ref.ObjectRef so ActionClickListener shares the same holder.
        jwtToken.element = prefs.getString("jwt_token", "")

        // 设置用户信息
        binding.userNameText.text = username?.substringBefore('@')
        // Any date other than "1000-01-01" is passed unchanged into the left_time format.
        binding.expireText.text = when (subscription) {
            "1000-01-01" -> getLocaleContext().getString(StringRes.left_time, getLocaleContext().getString(StringRes.lifetime))
            else -> getLocaleContext().getString(StringRes.left_time, subscription)
        }
        binding.emailText.text = username

        // 设置按钮点击事件
        binding.logoutButton.setOnClickListener(ActionClickListener(2, this, jwtToken))

        if (isPremium == "Pro") {
            binding.upgradeButton.visibility = View.GONE
        } else {
            binding.upgradeButton.visibility = View.VISIBLE
        }

        binding.backButton.setOnClickListener(LogoutClickListener(this, 0))

        binding.upgradeButton.setOnClickListener(LogoutClickListener(this, 1))

        lifecycleScope.launch { LogoutViewModelCollector(this@LogoutActivity).run() }

        val color = ContextCompat.getColor(this, ColorIds.viewbackground)
        window.statusBarColor = color
    }

}
