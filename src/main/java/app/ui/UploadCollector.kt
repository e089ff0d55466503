/*
 * Applies an upload flow's values to the feedback fragment's views through its binding. Each
 * instance handles one mode. Mode 0 copies a number into the progress bar. Any other mode turns a
 * Result into a finished screen that hides the form, shows the button area, and fills three texts
 * plus a background.
 */
package app.ui

import android.view.View
import app.core.DrawableIds
import app.core.StringRes
import kotlinx.coroutines.flow.FlowCollector

// Mode 0 receives the upload progress; every other mode receives the upload result.
class UploadCollector(
    private val fragment: FeedbackFragment,
    private val mode: Int
) : FlowCollector<Any?> {
    /**
     * Values are cast without checks, so a non-Number in mode 0 or a non-Result in other modes
     * throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when(mode) {
            0 -> {
                // toInt truncates fractional numbers, so 42.9 becomes 42.
                val progress = (value as Number).toInt()
                fragment.binding.progressBar.progress = progress
            }
            else -> {
                // A null result skips all view changes and leaves the previous screen in place.
                val result = value as Result<*>?
                result?.let {
                    if (it.isSuccess) {
                        fragment.binding.formLayout.visibility = View.GONE
                        fragment.binding.buttonLayout.visibility = View.VISIBLE
                        fragment.binding.nameText.text = fragment.getLocalizedContext().getString(
                            StringRes.feed_success)
                        fragment.binding.ratingText.text = fragment.getLocalizedContext().getString(
                            StringRes.success_to_uploading)
                        fragment.binding.subtitleText.text = fragment.getLocalizedContext().getString(
                            StringRes.success_tips)
                        fragment.binding.subtitleText.background =
                            fragment.getLocalizedContext().getDrawable(
                                DrawableIds.btn_blue_background)
                    } else {
                        // The error text is picked by searching the Result's string form, which
                        // for a failure includes the exception text; an exception carrying "File
                        // too large (>5MB)" selects file_too_large, and any other failure selects
                        // the generic message.
                        val finalError = when {
                            it.toString().contains("File too large (>5MB)") ->
                                fragment.getLocalizedContext().getString(
                                    StringRes.file_too_large)
                            else -> fragment.getLocalizedContext().getString(
                                StringRes.failed_to_uploading)
                        }
                        fragment.binding.formLayout.visibility = View.GONE
                        fragment.binding.buttonLayout.visibility = View.VISIBLE
                        fragment.binding.nameText.text = fragment.getLocalizedContext().getString(
                            StringRes.feed_fail)
                        fragment.binding.ratingText.text = finalError
                        fragment.binding.subtitleText.text = fragment.getLocalizedContext().getString(
                            StringRes.fail_tips)
                        fragment.binding.subtitleText.background =
                            fragment.getLocalizedContext().getDrawable(
                                DrawableIds.bg_error)
                    }
                }
            }
        }
    }
}
