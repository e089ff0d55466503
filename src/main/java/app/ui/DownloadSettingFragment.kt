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
import app.ui.binding.FragmentDownloadSettingBinding

/**
 * The download settings shown before a download starts (PlaylistSelectionListener): format,
 * quality, storage path, folder naming and "don't remind". Confirm (DownloadSettingClickListener code 0)
 * saves them where ConvertQueue reads them and runs [confirm].
 */
class DownloadSettingFragment(private val confirm: () -> Unit) : LocalizedDialogFragment() {
    lateinit var binding: FragmentDownloadSettingBinding
    lateinit var prefs: SharedPreferences
    lateinit var pathManager: SaveLocationManager
    var notReminder = false
    var saveFormat = "MP3"
    var outputQualityKb = QUALITIES.last()
    var outputQualityBit = "16"

    override fun getContentView(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pathManager = SaveLocationManager(requireContext())
        pathManager.registerLaunchers(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDownloadSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        prefs = requireContext().getSharedPreferences(AppConstants.SPName, Context.MODE_PRIVATE)
        notReminder = prefs.getBoolean(AppConstants.PathNotReminder, false)
        outputQualityKb = prefs.getString(AppConstants.OutputQualityKB, outputQualityKb)!!
        outputQualityBit = prefs.getString(AppConstants.OutputQualityBIT, outputQualityBit)!!
        selectFormat(prefs.getString(AppConstants.SaveFormat, saveFormat)!!)
        showSection(QUALITIES.indexOf(outputQualityKb) + 1)
        binding.notReminderImage.setImageResource(if (notReminder) DrawableIds.radio_select else DrawableIds.not_select1)
        binding.outputFormatTv.text = pathManager.getPathInfo().let { (it.uri ?: it.file).toString() }

        // The codes of DownloadSettingClickListener; 15 is its "any other code", the third quality.
        listOf(
            binding.btnConfirm to 0, binding.layoutBit320 to 1, binding.constraintLayout to 2,
            binding.setPathBack to 3, binding.imageView9 to 4, binding.outputFormatTv to 5,
            binding.notReminder to 6, binding.notReminderImage to 6, binding.btnCancel to 7,
            binding.rbOriginal to 8, binding.rbMp3 to 9, binding.rbAac to 10, binding.rbFlac to 11,
            binding.rbWav to 12, binding.layoutBit128 to 13, binding.layoutBit192 to 14,
            binding.layoutBit256 to 15
        ).forEach { (view, code) -> view.setOnClickListener(DownloadSettingClickListener(this, code)) }
        dialog?.setOnKeyListener(BackKeyListener(this, 0))

        binding.setPathRc.layoutManager = LinearLayoutManager(requireContext())
        binding.setPathRc.adapter = OptionAdapter(
            requireContext(), AppConstants.folderNameOptions,
            prefs.getString(AppConstants.PathOption, "None")!!, false
        ) { prefs.edit().putString(AppConstants.PathOption, it).apply() }
    }

    fun onConfirm() = confirm()

    fun closeDialog(show: Boolean, shouldRefresh: Boolean) = togglePanel(show, shouldRefresh)

    /** Marks the format; only MP3 and AAC have a bit rate to choose. */
    fun selectFormat(format: String) {
        saveFormat = format
        mapOf(
            "ORIGINAL" to binding.imageOriginal, "MP3" to binding.imageMp3, "AAC" to binding.imageAac,
            "FLAC" to binding.imageFlac, "WAV" to binding.imageWav
        ).forEach { (name, image) ->
            image.setImageResource(if (name == format) DrawableIds.select else DrawableIds.not_select)
        }
        binding.outputQuality.visibility =
            if (format == "MP3" || format == "AAC") View.VISIBLE else View.GONE
    }

    /** Marks quality 1..4 (128 to 320 kbps). */
    fun showSection(section: Int) {
        outputQualityKb = QUALITIES.getOrElse(section - 1) { outputQualityKb }
        listOf(binding.image128, binding.image192, binding.image256, binding.image320)
            .forEachIndexed { index, image ->
                image.setImageResource(if (index == section - 1) DrawableIds.select else DrawableIds.not_select)
            }
    }

    companion object {
        /** outputQualityKB for the quality rows 1..4, in kbps. */
        val QUALITIES = listOf("128", "192", "256", "320")
    }
}
