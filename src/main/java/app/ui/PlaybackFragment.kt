/*
 * Shows the player as a full-height bottom sheet. The binding lives only between onCreateView and
 * onDestroyView. The activity-scoped PlayerViewModel feeds playing state and position to
 * PlayerSheetObserver with codes 0 and 1, and CurrentSongObserver runs in the view's coroutine
 * scope. The buttons share PlayerClickListener with codes 0 to 3, and the seek bar uses
 * PlaybackSeekListener. Helpers reach the views and the stored position through getBinding,
 * getPositionMs and setPositionMs.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import app.spotify.PlayerViewModel
import app.ui.binding.BottomPlayerBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

class PlaybackFragment : BottomSheetDialogFragment() {

    companion object {

        const val initialValue = 0

        /**
         * Drops sub-second parts. For example, 3,725,000 ms is 3725 s, giving hours 1, minutes 2
         * and seconds 5, so "01:02:05". 125,000 ms gives "02:05".
         */
        fun formatTime(ms: Long): String {

            val totalSeconds = ms / 1000
            val seconds = totalSeconds % 60
            // The modulo keeps minutes in 0–59 because whole hours are printed separately; hours
            // have no cap, so 100 hours prints three digits.
            val minutes = (totalSeconds / 60) % 60
            val hours = totalSeconds / 3600

            return if (hours > 0) {

                String.format(
                    "%02d:%02d:%02d",
                    hours,
                    minutes,
                    seconds
                )

            } else {

                String.format(
                    "%02d:%02d",
                    minutes,
                    seconds
                )
            }
        }
    }

    /**
     * Nullable because the view can be destroyed while the fragment lives on; clearing it releases
     * the old view tree.
     */
    private var binding: BottomPlayerBinding? = null
    /**
     * Stored on the fragment, not in the binding, so the value outlives a destroyed view.
     */
    private var positionMs = 0L

    /**
     * Scoped to the host activity, so this sheet shares its PlayerViewModel instance with the
     * activity and its other fragments.
     */
    val viewModel: PlayerViewModel by activityViewModels()

    override fun onCreateView(

        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View {

        binding = BottomPlayerBinding.inflate(

            inflater,
            container,
            false

        )

        // Never null here, since the binding was assigned just above.
        return binding ?.root!!
    }

    override fun onDestroyView() {

        super.onDestroyView()

        binding = null
    }

    /**
     * Runs in onStart because the dialog and its sheet container exist by then; if the container
     * is not found, the sheet keeps its default layout.
     */
    override fun onStart() {

        super.onStart()

        val dialog =

            this.dialog

        val bottomSheet =

            dialog?.findViewById<View>(

                com.google.android.material.R.id.design_bottom_sheet

            )

        bottomSheet?.let { view ->

            val behavior =

                BottomSheetBehavior.from(view)

            behavior.state = BottomSheetBehavior.STATE_EXPANDED

            // With skipCollapsed, dragging down hides the sheet instead of stopping at peek
            // height.
            behavior.skipCollapsed = true

            view.layoutParams.height =

                ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun onViewCreated(

        view: View,
        savedInstanceState: Bundle?

    ) {

        // Launched in the view's lifecycle scope, so the song observation is cancelled at
        // onDestroyView.
        viewLifecycleOwner.lifecycleScope.launch {

            CurrentSongObserver(
                this@PlaybackFragment

            ).observe()
        }

        this.viewModel.isPlaying.observe(

            viewLifecycleOwner,

            FunctionObserver(

                4,

                PlayerSheetObserver(

                    this,
                    0

                )
            )
        )

        // asLiveData turns the position flow into LiveData, which collects only while this
        // observer is active.
        this.viewModel.position.asLiveData().observe(

            viewLifecycleOwner,

            FunctionObserver(

                4,

                PlayerSheetObserver(

                    this,
                    1

                )
            )
        )

        binding!!.playButton

            .setOnClickListener(

                PlayerClickListener(
                    this,
                    0

                )
            )

        binding!!.nextButton

            .setOnClickListener(

                PlayerClickListener(
                    this,
                    1

                )
            )

        binding!!.prevButton

            .setOnClickListener(

                PlayerClickListener(
                    this,
                    2

                )
            )

        binding!!.hideImage

            .setOnClickListener(

                PlayerClickListener(
                    this,
                    3

                )
            )

        binding!!.seekBar

            .setOnSeekBarChangeListener(

                PlaybackSeekListener(
                    this

                )

            )
    }

    /**
     * Throws NullPointerException if called before onCreateView or after onDestroyView.
     */
    fun getBinding(): BottomPlayerBinding {

        return binding!!
    }

    fun getPositionMs(): Long {

        return positionMs
    }

    fun setPositionMs(

        positionMs: Long

    ) {

        this.positionMs = positionMs
    }
}
