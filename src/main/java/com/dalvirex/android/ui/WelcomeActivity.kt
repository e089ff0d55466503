/*
 * Shows a three-page onboarding pager with a tab indicator and sends returning users straight to
 * MainActivity. The isFirstOpen flag in app_settings decides this, and the skip handler sets it to
 * false before leaving. The indicator tabs are resized after setup and again on every page change.
 */
package com.dalvirex.android.ui

import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.WelcomeActivityBinding
import app.ui.PagerAdapter
import app.core.ColorIds
import app.core.DrawableIds
import app.core.StringRes
import androidx.viewpager2.widget.ViewPager2

/**
 * 欢迎页
 */
class WelcomeActivity : BaseActivity() {

    private lateinit var binding: WelcomeActivityBinding
    private lateinit var prefs: SharedPreferences
    val indicatorTitles = listOf(StringRes.indicator_title1, StringRes.indicator_title2, StringRes.indicator_title3)
    val indicatorDescriptions = listOf(StringRes.indicator_desc1, StringRes.indicator_desc2, StringRes.indicator_desc3)
    val indicatorIcons = listOf(DrawableIds.ic_high_speed, DrawableIds.ic_format, DrawableIds.ic_tag)

    companion object {
        const val INITIAL_PAGE = 0
    }

    /**
     * 更新指示器间距
     */
    private fun updateIndicators() {
        // Example: at a system density of 2.0, each tab gets 8 px start and end margins and a
        // width of 32 px.
        val tabCount = binding.tabLayout.tabCount
        for (i in 0 until tabCount) {
            val tab = binding.tabLayout.getTabAt(i)
            // 找到tab的视图
            val tabView = tab?.view
            if (tabView != null) {
                // 更新 marginStart 和 marginEnd
                val params = tabView.layoutParams as ViewGroup.MarginLayoutParams
                // Uses the system display density rather than the activity's resources.
                params.marginStart =
                    (4f * Resources.getSystem().displayMetrics.density).toInt() // 4dp
                params.marginEnd =
                    (4f * Resources.getSystem().displayMetrics.density).toInt() // 4dp
                params.width = (16f * Resources.getSystem().displayMetrics.density).toInt() // 16dp
                // Assigning the params back makes the view lay out again with the new sizes.
                tabView.layoutParams = params
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 初始化 ViewBinding
        binding = WelcomeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 1. 设置状态栏背景色
        window.apply {
            statusBarColor = ContextCompat.getColor(this.context, ColorIds.linear_gradient)
        }

        // 2. 让内容延伸到状态栏下方
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)

        prefs = getSharedPreferences("app_settings", MODE_PRIVATE)
        // The key defaults to true, so a fresh install shows the pager.
        val isFirstOpen = prefs.getBoolean("isFirstOpen", true)
        if (!isFirstOpen) {
            // 不是第一次启动，跳转到主页面
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }

        // 设置引导页适配器
        val adapter = PagerAdapter(this)
        binding.viewPager.adapter = adapter

        // 设置 ViewPager2 与 TabLayout 关联
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ ->
        }.attach()

        binding.skipText.setOnClickListener {
            // 保存首次启动状态
            prefs.edit {
                putBoolean("isFirstOpen", false)
            }
            // 跳转主页面
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }

        // 监听 Tab 切换
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Re-applies the indicator sizes on each page change.
            override fun onPageSelected(position: Int) {
                // 更新间距
                updateIndicators()
            }
        })

        // Called once after attach, so the tabs made by the mediator get their sizes before any
        // swipe.
        updateIndicators()
    }
}
