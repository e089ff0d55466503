/*
 * Shows a full-screen dialog that lists the available languages and switches the app language when
 * one is tapped. onCreateView must set binding before getContentView or onViewCreated read it.
 * onViewCreated builds the options from the saved language and gives the adapter a click callback
 * that calls switchLanguage. switchLanguage stores the new locale, posts it through
 * LanguageEvents, re-localizes the hosting activity's views and rebuilds the list for the new
 * locale.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.audiolist.LanguageAdapter
import app.core.LanguageEvents
import app.core.LanguageManager
import app.core.StringRes
import app.logging.Logger
import app.ui.binding.LanguageSettingBinding
import com.dalvirex.android.ui.BaseActivity
import java.util.Locale

class LanguageSettingsFragment : LocalizedDialogFragment() {

    lateinit var binding: LanguageSettingBinding
    lateinit var adapter: LanguageAdapter
    companion object {
        const val INITIAL_INDEX = 0
    }
    /**
     * Stretches the dialog window to the whole screen and clears its background, so only the
     * inflated layout is drawn.
     */
    override fun onStart() {
        super.onStart()
        // full screen
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // transparent background
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LanguageSettingBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun getContentView(): View {
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 1. Prepare language options
        val savedPtag = LanguageManager.getSavedLanguage(requireContext())
        // The option list starts from the saved language tag, parsed into a Locale.
        val locale = Locale.forLanguageTag(savedPtag)
        val options = LanguageManager.buildLanguageOptions(locale)
        // 2. Initialize adapter with click handling
        adapter = LanguageAdapter(options) { option ->
            switchLanguage(option.language)
        }

        // Init text
        binding.settingLanguage.tag = StringRes.setting_language
        Logger.i("refreshText general_settings tag " + StringRes.general_settings)
        binding.interfaceLanguage.tag  = StringRes.interface_language

        // 3. Set layout manager
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // 4. Set adapter to RecyclerView
        binding.recyclerView.adapter = adapter

        // Close button
        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Order matters here: the locale is set and posted first, so that the saved language read back
     * below is the one just chosen.
     */
    private fun switchLanguage(lang: String) {
        LanguageManager.setLocale(requireContext(), lang)
        LanguageEvents.postLanguage(lang)
        // Re-apply the translated texts to the hosting activity's views
        val baseActivity = activity as? BaseActivity
        // When the host is not a BaseActivity, its views keep their old text and only the list
        // below is refreshed.
        if (baseActivity != null) {
            // The resources of the context returned by setLocale carry the saved locale and are
            // applied to the activity's whole decor view tree.
            val resources = LanguageManager.setLocale(
                baseActivity,
                LanguageManager.getSavedLanguage(baseActivity)
            ).resources
            val rootView = baseActivity.window.decorView.rootView
            BaseActivity.localizeViewTree(rootView, resources)
        }
        val locale = Locale.forLanguageTag(lang)
        val options = LanguageManager.buildLanguageOptions(locale)
        // The options are rebuilt for the new locale and replace the adapter's list in place.
        adapter.updateList(options)
    }
}
