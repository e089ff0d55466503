/*
 * Builds the feedback dialog's screen. It inflates the view binding, gives four views a
 * FeedbackClickListener each, and tags text views with StringRes keys. It re-runs localizeViews on
 * the root whenever StoreHolder.sharedStore emits. It fills the email field from saved preferences
 * and passes the view model's progress and result flows to UploadCollector instances. binding must
 * be assigned in onCreateView before onViewCreated or getContentView reads it.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.core.StoreHolder
import app.core.StringRes
import app.spotify.FeedbackViewModel
import app.ui.binding.FragmentFeedbackBinding

class FeedbackFragment : LocalizedDialogFragment() {

    companion object {

        const val initialValue = 0
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding:
            FragmentFeedbackBinding

    /**
     * Built directly in onViewCreated, so each new view gets a new FeedbackViewModel instance.
     */
    lateinit var viewModel:
            FeedbackViewModel

    override fun onCreateView(

        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View {

        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding =

            FragmentFeedbackBinding

                .inflate(

                    inflater,
                    container,
                    false

                )

        return binding.root
    }

    override fun onViewCreated(

        view: View,
        savedInstanceState: Bundle?

    ) {

        val context = requireContext()

        viewModel =

            FeedbackViewModel(context)

        // Each clickable view gets the fragment plus its own code, from 0 to 3, so one listener
        // class can serve all four views.
        binding.backImage.setOnClickListener(

            FeedbackClickListener(

                this,
                0

            )

        )

        binding.progressLayout.setOnClickListener(

            FeedbackClickListener(

                this,
                1

            )

        )

        binding.loadingText.setOnClickListener(

            FeedbackClickListener(

                this,
                2

            )

        )

        binding.subtitleText.setOnClickListener(

            FeedbackClickListener(

                this,
                3

            )

        )

        // The tags store the StringRes key each view shows, for localizeViews to read back;
        // loadingText carries both a tag and a click listener.
        binding.sendLabel.tag =

            StringRes.feedback

        binding.counterText.tag =

            StringRes.email_address

        binding.cancelLabel.tag =

            StringRes.feedback_details

        binding.titleText.tag =

            StringRes.attach_log_files

        binding.loadingText.tag =

            StringRes.submit

        binding.primaryText.tag =

            StringRes.submiting

        binding.primaryText.tag =

            StringRes.submiting

        binding.secondaryText.tag =

            StringRes.uploading_wait

        binding.hintText.tag =

            StringRes.no_email

        binding.errorText.tag =

            StringRes.no_feedback

        binding.iconImage.isSelected = true

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed. The
        // lambda reads binding and getLocalizedContext() at each emission, not once here.
        StoreHolder.sharedStore

            .observe(

                viewLifecycleOwner,

                FunctionObserver(

                    2,

                    { localizeViews(binding.root, getLocalizedContext()) }

                )

            )

        val prefs =

            requireContext()
                .getSharedPreferences(

                    "app_settings",
                    Context.MODE_PRIVATE

                )

        // If no "SPEmail" value is stored, the field starts blank.
        binding.emailInput.setText(

            prefs.getString(

                "SPEmail",
                ""

            )

        )

        // Collection pauses while the fragment is below STARTED and ends when its lifecycle is
        // destroyed.
        lifecycleScope.launchWhenStarted {

            viewModel.progress.collect(UploadCollector(this@FeedbackFragment, 0))

        }

        // A second coroutine is needed because collect suspends until its flow completes, so the
        // result flow would not be collected after progress in the same coroutine.
        lifecycleScope.launchWhenStarted {

            viewModel.result.collect(UploadCollector(this@FeedbackFragment, 1))

        }
    }

    /**
     * Returns the same root as onCreateView, so it is only valid after that call.
     */
    override fun getContentView(): View {

        return binding.root
    }
}
