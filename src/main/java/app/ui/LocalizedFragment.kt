/*
 * Base fragment that attaches with a Context for the saved language and calls applyLocale, with a
 * freshly localized Context, each time the shared language store emits. setupKeyboardDismiss walks
 * a view tree so that a touch-down outside the focused EditText clears its focus and hides the
 * soft keyboard. The companion's localizeViews does the same tag-driven refresh as the dialog base
 * class, without logging.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.core.LanguageManager
import app.core.StoreHolder

/**
 * 支持动态语言切换及解决 EditText 焦点抢夺的基类
 */
abstract class LocalizedFragment : Fragment() {

    /**
     * 子类必须实现该方法来处理其特有的本地化逻辑（如刷新 UI 文本）
     */
    abstract fun applyLocale(context: Context, language: String)

    /**
     * Each call re-reads the saved language, so the Context reflects the latest choice.
     */
    fun getLocalizedContext(): Context {
        val locale = LanguageManager.getSavedLanguage(requireContext())
        return LanguageManager.setAppLanguage(requireContext(), locale)
    }

    /**
     * The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 自动监听语言切换事件
        StoreHolder.sharedStore.observe(viewLifecycleOwner) { language ->
            applyLocale(getLocalizedContext(), language)
        }
    }

    /**
     * Marked final, so subclasses cannot bypass attaching with the localized Context.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(LanguageManager.setAppLanguage(context, LanguageManager.getSavedLanguage(context)))
    }

    /**
     * 设置触摸监听，点击外部时清除输入框焦点
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setupKeyboardDismiss(view: View) {
        // EditTexts get no listener, so touching an input never clears its own focus.
        if (view !is EditText) {
            view.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    val activity = requireActivity()
                    val focusView = activity.currentFocus
                    if (focusView is EditText) {
                        val outRect = Rect()
                        focusView.getGlobalVisibleRect(outRect)
                        // Example: a focused field occupies y 100 to 200; a touch at y 300 falls
                        // outside, so focus is cleared and the keyboard is hidden.
                        if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                            focusView.clearFocus()
                            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(focusView.windowToken, 0)
                        }
                    }
                }
                // Returning false leaves the touch unconsumed, so the view's normal handling still
                // runs.
                false
            }
        }
        // A ViewGroup gets a listener itself and then each of its children does too.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                setupKeyboardDismiss(view.getChildAt(i))
            }
        }
    }

    companion object {
        const val NO_RES_ID = 0

        // 领域内部逻辑：递归同步视图树文本
        @JvmStatic
        fun localizeViews(view: View, context: Context) {
            // EditText is matched before TextView, so its hint is localized instead of its text.
            when (view) {
                is ViewGroup -> {
                    for (i in 0 until view.childCount) localizeViews(view.getChildAt(i), context)
                }
                is EditText -> (view.tag as? Int)?.let { view.hint = context.getString(it) }
                is TextView -> (view.tag as? Int)?.let { view.text = context.getString(it) }
            }
        }
    }

}
