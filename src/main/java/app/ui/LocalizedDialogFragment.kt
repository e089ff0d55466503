/*
 * Base full-screen dialog that refreshes its text whenever the shared language store emits.
 * onCreate sets the style, and onStart sizes and colours the window, zeroes root padding on insets
 * and starts observing the store. Each emission builds a Context for the saved language and walks
 * getContentView(), replacing text with the string resource id held in each view's tag. Subclasses
 * supply the content view and tag their text views with resource ids.
 */
package app.ui

import app.logging.Logger
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.DialogFragment
import app.core.ColorIds
import app.core.LanguageManager
import app.core.StoreHolder
import app.core.StyleIds

/**
 * 支持动态语言切换的 DialogFragment 基类
 */
abstract class LocalizedDialogFragment : DialogFragment() {

    /**
     * This tree is walked again on every language emission, so tagged views must be reachable from
     * it.
     */
    abstract fun getContentView(): View

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            // 设置窗口为全屏
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )

            // 设置窗口背景为透明
            window.setBackgroundDrawableResource(android.R.color.transparent)

            // 开启沉浸式状态栏/导航栏
            WindowCompat.setDecorFitsSystemWindows(window, false)

            // 设置状态栏和导航栏颜色
            val attrs = ColorIds.viewbackground
            // The status bar and navigation bar both get this same colour.
            val background = ContextCompat.getColor(requireContext(), attrs)
            window.statusBarColor = background
            WindowCompat.getInsetsController(window, window.decorView).apply {
                // Setting this to false gives light status bar icons over the background colour.
                isAppearanceLightStatusBars = false
            }
            window.navigationBarColor = background
        }

        val root = requireView()
        // Padding is reset to zero and the insets are returned unconsumed, so child views still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
            view.updatePadding(
                left = 0,     // 可按需扩展
                top = 0,
                right = 0,
                bottom = 0
            )
            insets
        }
        // 监听语言变更
        StoreHolder.sharedStore.observe(viewLifecycleOwner) { language ->
            updateUI(language, getLocalizedContext())
        }
    }

    /**
     * 获取当前语言对应的 Context
     */
    fun getLocalizedContext(): Context {
        // The saved language is read first and then applied to produce the returned Context.
        val savedLanguage = LanguageManager.getSavedLanguage(requireContext())
        return LanguageManager.setAppLanguage(requireContext(), savedLanguage)
    }

    /**
     * Closes the panel when show is false; no caller passes true.
     */
    fun togglePanel(show: Boolean, shouldRefresh: Boolean) {
        if (!show) dismiss()
    }

    /**
     * 刷新内容视图的文本
     */
    private fun updateUI(language: String, context: Context) {
        // Only the context is used here; the whole content view tree is refreshed from it.
        localizeViews(getContentView(), context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置默认主题
        setStyle(STYLE_NORMAL, StyleIds.DialogAnimation)
    }

    companion object {
        // 领域内部逻辑：递归同步视图树文本
        @JvmStatic
        fun localizeViews(view: View, context: Context) {
            // ViewGroups are checked first and recursed into. EditText comes before TextView
            // because EditText is a TextView, so a tagged EditText gets its hint set rather than
            // its text. Views whose tag is not an Int are left alone.
            when (view) {
                is ViewGroup -> {
                    for (i in 0 until view.childCount) localizeViews(view.getChildAt(i), context)
                }
                is EditText -> (view.tag as? Int)?.let { view.hint = context.getString(it) }
                is TextView, is Button -> {
                    // The cast holds because Button extends TextView.
                    setLocalizedText(view as TextView, context)
                }
            }
        }

        // 仅设置文本
        @JvmStatic
        fun setLocalizedText(view: TextView, context: Context) {
            // The tag is logged even when it is not a resource id.
            Logger.d("refreshText ${view.tag}")
            (view.tag as? Int)?.let { resId ->
                view.text = context.getString(resId)
            }
        }
        const val NO_RES_ID = 0
    }
}
