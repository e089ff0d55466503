/*
 * Base activity that applies the saved app language to its context and scales density to a 360 dp
 * design width through the AutoSize library. On every resume it also makes the window draw edge to
 * edge, with an insets listener on the root content view. The companion helpers walk a view tree
 * and replace the text of each TextView whose tag holds a string resource id, logging any other
 * tag. The lifecycle and resource hooks are final, so subclasses inherit this behaviour unchanged.
 */
package com.dalvirex.android.ui

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

import app.core.ColorIds
import app.core.LanguageManager
import app.insets.ApplyInsetsListener
import app.logging.Logger

import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.internal.CustomAdapt

open class BaseActivity : AppCompatActivity(), CustomAdapt {

    companion object {

        @JvmStatic
        fun localizeViewTree(view: View, res: Resources) {
            when {
                view is ViewGroup -> {
                    for (i in 0 until view.childCount) {
                        val child = view.getChildAt(i)
                        localizeViewTree(child, res)
                    }
                }
                // Button extends TextView, so the first test already matches buttons and the cast
                // always succeeds.
                view is TextView || view is Button -> {
                    localizeTextView(view as TextView, res)
                }
            }
        }

        @JvmStatic
        fun localizeTextView(view: TextView, res: Resources) {
            val tag = view.tag
            when {
                // Only an Int tag is treated as a string resource id. A null or String tag is
                // logged, and the view keeps its current text.
                tag is Int -> {
                    view.text = res.getString(tag)
                }
                else -> {
                    Logger.e("Localization tag error: ${view.tag?.javaClass}")
                }
            }
        }

    }

    fun getLocaleContext(): Context {
        return LanguageManager.setAppLanguage(this, LanguageManager.getSavedLanguage(this))
    }

    final override fun onResume() {
        super.onResume()
        // This runs on every resume and scales density so that 360 dp spans the screen width, as
        // set by isBaseOnWidth and getSizeInDp.
        AutoSizeCompat.autoConvertDensityOfCustomAdapt(baseContext.resources, this)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val contentView = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        val rootView = contentView.getChildAt(0)
        // The content frame has no child before a layout is set, and in that case no insets
        // listener is attached.
        if (rootView != null) {
            ViewCompat.setOnApplyWindowInsetsListener(
                rootView,
                ApplyInsetsListener(10)
            )
            rootView.requestApplyInsets()
        }

        val color = ContextCompat.getColor(this, ColorIds.bg_color_bg)
        window.navigationBarColor = color
        val darkIcons = false
        // The compat controller picks the implementation for the SDK level.
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightStatusBars = darkIcons
    }

    final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageManager.setAppLanguage(newBase, LanguageManager.getSavedLanguage(newBase)))
    }

    final override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration = Configuration()
        configuration.setToDefaults()
        // Every call resets the configuration to Configuration defaults, so values such as the
        // system font scale are not applied to the returned resources.
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }

    final override fun isBaseOnWidth(): Boolean {
        return true
    }

    final override fun getSizeInDp(): Float {
        return 360f //默认的设计时宽
    }

}
