package app.core

import android.content.Context
import android.content.res.Configuration
import com.dalvirex.android.LanguageOption
import java.util.Locale

/**
 * The interface language: a BCP-47 tag saved in `app_settings`, applied to contexts and as the
 * default Locale (BaseActivity.getResources resets the configuration to the default on every call).
 */
object LanguageManager {
    private const val KEY = "language"

    /** The languages the app ships strings for. */
    private val supported = listOf("en", "zh-CN")

    fun getSavedLanguage(context: Context): String {
        val saved = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).getString(KEY, null)
        if (saved != null) return saved
        val system = Locale.getDefault()
        return if (system.language == "zh") "zh-CN" else "en"
    }

    fun setAppLanguage(context: Context, language: String): Context {
        val locale = Locale.forLanguageTag(language)
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }

    fun wrapContext(context: Context, language: String): Context = setAppLanguage(context, language)

    /** Saves the language, then applies it. */
    fun setLocale(context: Context, language: String): Context {
        context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putString(KEY, language).apply()
        return setAppLanguage(context, language)
    }

    /** One option a language, named in [locale]; the one of [locale] is selected. */
    fun buildLanguageOptions(locale: Locale): ArrayList<LanguageOption> {
        val selected = locale.toLanguageTag()
        return supported.mapTo(ArrayList()) {
            val name = Locale.forLanguageTag(it).getDisplayName(locale)
            LanguageOption(name.replaceFirstChar { c -> c.titlecase(locale) }, it, it == selected)
        }
    }
}
