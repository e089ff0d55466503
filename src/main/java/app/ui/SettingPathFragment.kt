package app.ui

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.audiolist.OptionAdapter
import app.core.AppConstants
import app.core.DrawableIds
import app.download.SaveLocationManager
import app.ui.binding.SettingPathBinding

/**
 * The download settings of the setting tab (AccountClickListener): each choice is saved as it is
 * made, where ConvertQueue reads it. SettingPathBinding names some views after other ones; the
 * view ids are given beside them.
 */
class SettingPathFragment : LocalizedDialogFragment() {
    lateinit var binding: SettingPathBinding
    lateinit var pathManager: SaveLocationManager
    private lateinit var prefs: SharedPreferences

    override fun getContentView(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pathManager = SaveLocationManager(requireContext())
        pathManager.registerLaunchers(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SettingPathBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        prefs = requireContext().getSharedPreferences(AppConstants.SPName, Context.MODE_PRIVATE)
        setOutputFormat(prefs.getString(AppConstants.SaveFormat, "MP3")!!)
        setQuality(DownloadSettingFragment.QUALITIES.indexOf(prefs.getString(AppConstants.OutputQualityKB, "320")!!) + 1)
        val path = pathManager.getPathInfo().let { (it.uri ?: it.file).toString() }
        binding.outputText.text = path // output_path
        binding.mp3Text.text = path // setPathTv

        // The codes of SettingPathClickListener; 12 is its "any other code", the storage path page.
        listOf(
            binding.bit320Layout to 0, // rbOriginal
            binding.mp3Text to 1, // setPathTv
            binding.bit192Icon to 2, // imageView9
            binding.bit320Icon to 3, // left_back
            binding.bit256Layout to 4, // rbMp3
            binding.bit128Layout to 5, // rbAac
            binding.bit192Layout to 6, // rbFlac
            binding.pathRowLayout to 7, // rbWav
            binding.outputPathLayout to 8, // Bit128
            binding.formatLayout to 9, // Bit192
            binding.qualityLayout to 10, // Bit256
            binding.organizedLayout to 11, // Bit320
            binding.pathLayout to 12 // constraintLayout, the storage path row
        ).forEach { (view, code) -> view.setOnClickListener(SettingPathClickListener(this, code)) }
        dialog?.setOnKeyListener(BackKeyListener(this, 1))

        binding.setPathList.layoutManager = LinearLayoutManager(requireContext())
        binding.setPathList.adapter = OptionAdapter(
            requireContext(), AppConstants.folderNameOptions,
            prefs.getString(AppConstants.PathOption, "None")!!, false
        ) { prefs.edit().putString(AppConstants.PathOption, it).apply() }
    }

    /** Saves and marks the format; only MP3 and AAC have a bit rate to choose. */
    fun setOutputFormat(format: String) {
        prefs.edit().putString(AppConstants.SaveFormat, format).apply()
        mapOf(
            "ORIGINAL" to binding.bit128Icon, "MP3" to binding.originalIcon, "AAC" to binding.flacIcon,
            "FLAC" to binding.aacIcon, "WAV" to binding.bit256Icon // imageOriginal .. imageWav
        ).forEach { (name, image) ->
            image.setImageResource(if (name == format) DrawableIds.select else DrawableIds.not_select)
        }
        binding.formatLayoutGroup.visibility = // outputQuality
            if (format == "MP3" || format == "AAC") View.VISIBLE else View.GONE
    }

    /** Saves and marks quality 1..4 (128 to 320 kbps). */
    fun setQuality(level: Int) {
        DownloadSettingFragment.QUALITIES.getOrNull(level - 1)?.let {
            prefs.edit().putString(AppConstants.OutputQualityKB, it).apply()
        }
        // image128 .. image320
        listOf(binding.pathIcon, binding.pathTitleIcon, binding.mp3Icon, binding.wavIcon)
            .forEachIndexed { index, image ->
                image.setImageResource(if (index == level - 1) DrawableIds.select else DrawableIds.not_select)
            }
    }
}
