/*
 * Shows a playlist as a dialog of checkable tracks and queues the checked ones for download.
 * newInstance stores the playlist in the arguments, onCreate reads it back and creates the view
 * model, onCreateView inflates the binding and builds the save-location manager, and onViewCreated
 * fills the header, counter and track list. The binding exists only between onCreateView and
 * onDestroyView, so every binding!! read must fall inside that window. startDownload is the exit
 * path to the main activity's download tab.
 */
package app.ui

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.audiolist.TrackAdapter
import app.core.MipmapIds
import app.core.StringRes
import app.core.StyleIds
import app.download.SaveLocationManager
import app.spotify.PlaylistViewModel
import app.ui.binding.PlaylistBinding
import app.logging.Logger
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dalvirex.android.trackBean.SpotifyPlaylist
import com.dalvirex.android.ui.MainActivity

class PlaylistDialogFragment
    : LocalizedDialogFragment() {
    lateinit var playlist: SpotifyPlaylist
    lateinit var trackAdapter: TrackAdapter
    // Built with the fragment; whenever its callback fires, startDownload runs and this dialog is
    // dismissed.
    val downloadSettings = DownloadSettingFragment {
        startDownload()
    }
    lateinit var viewModel: PlaylistViewModel
    lateinit var pathManager: SaveLocationManager
    internal var binding: PlaylistBinding? = null
    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the inflated views are not held after the view is destroyed; any binding!!
        // read after this throws.
        binding = null
    }

    // Queues every non-null checked track without testing playable, unlike the on-screen counter;
    // the activity cast throws ClassCastException if the host is not MainActivity.
    fun startDownload() {
        // Hand the checked tracks to the view model and switch to the download tab.
        val checkedTracks = playlist.tracks.items.filter { track ->
            track != null && track.isChecked
        }


        viewModel.queueTracks(checkedTracks)
        val mainActivity = activity as MainActivity
        mainActivity.showFragment("download")
        mainActivity.binding.homeIcon.setSelected(false)
        mainActivity.binding.audioIcon.setSelected(false)
        mainActivity.binding.downloadIcon.setSelected(true)
        mainActivity.binding.settingIcon.setSelected(false)
        mainActivity.currentTabIndex = 2
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Glide.with(requireContext())
            .load(playlist.image)
            .placeholder(MipmapIds.ic_launcher)
            .error(MipmapIds.ic_launcher)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(6)))
            .into(binding!!.playlistCover)

        binding!!.playlistName.text = playlist.name

        // Header artists come from the first non-null track; with none, the dialog is dismissed,
        // yet the click listeners below are still attached.
        val first = playlist.tracks.items.firstOrNull { it != null }
        if (first == null) {
            Logger.i("No valid track item found")
            dismiss()
        } else {
            val artists = first.artists

            // Null or blank names are dropped before joining, so artists named "A", "", null and
            // "B" show as "A / B".
            val artistNames = artists.mapNotNull { artist ->
                artist.name?.takeIf { name -> !name.isBlank() }
            }
            val joinToString = artistNames.joinToString(
                separator = " / "
            )
            binding!!.artistNames.text = joinToString

            binding!!.releaseDate.text = playlist.releaseDate
            // Counts tracks both playable and checked: of 5 tracks with 3 playable, 2 of them
            // checked, plus 1 unplayable but checked, the label shows 2.
            val countCheckedTracks = playlist.tracks.items
                .count { track ->
                    track.playable && track.isChecked
                }
            binding!!.totalSongs.text = getLocalizedContext().getString(
                StringRes.totalSongs,
                countCheckedTracks
            )
            // Only playable non-video tracks decide select-all; all() on an empty list is true, so
            // with none the button shows selected with the cancel_all text.
            val allChecked = playlist.tracks.items.filter { it.playable && !it.isVideo }
                .all { item ->
                    item.isChecked
                }
            binding!!.selectAllButton.isSelected = allChecked
            binding!!.selectAllText.text =
                getLocalizedContext().getString(if (allChecked) StringRes.cancel_all else StringRes.select_all)
            // The toggle callback recounts with the same playable-and-checked rule, keeping the
            // label in step with the checkboxes.
            this.trackAdapter = TrackAdapter {
                // Keep the counter in sync when a track is toggled
                binding!!.totalSongs.text = getLocalizedContext().getString(
                    StringRes.totalSongs,
                    playlist.tracks.items.count { track -> track.playable && track.isChecked }
                )
            }
            binding!!.trackList.layoutManager = LinearLayoutManager(requireContext())
            binding!!.trackList.adapter = trackAdapter
            trackAdapter.updateList(playlist.tracks.items)
        }
        // Listener kinds: 0 is download, 1 is select all, 2 is close.
        binding!!.downloadButton.setOnClickListener(PlaylistSelectionListener(this, 0))
        binding!!.closeButton.setOnClickListener(PlaylistSelectionListener(this, 2))
        binding!!.selectAllLayout.setOnClickListener(PlaylistSelectionListener(this, 1))
        binding!!.selectAllText.tag = StringRes.select_all
        binding!!.downloadButton.tag = StringRes.download
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        val attributes = window?.attributes
        // The animation style is applied only when the dialog has a window.
        if (attributes != null) {
            attributes.windowAnimations = StyleIds.DialogAnimation
        }
        return dialog
    }

    override fun getContentView(): View {
        // Throws NullPointerException if called before onCreateView or after onDestroyView.
        return binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleIds.DialogAnimation)
        viewModel = PlaylistViewModel()
        val args = arguments
        if (args != null) {
            // A missing "playlist" entry throws at the !!; with no arguments, playlist stays
            // uninitialised and its first use throws.
            playlist = args.getParcelable<Parcelable>("playlist")!! as SpotifyPlaylist
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = PlaylistBinding.inflate(inflater, container, false)
        val context = binding!!.root.context
        pathManager = SaveLocationManager(context)
        pathManager.registerLaunchers(this)
        return binding!!.root
    }

    companion object {
        fun newInstance(playlist: SpotifyPlaylist): PlaylistDialogFragment =
            PlaylistDialogFragment().apply {
                // Uses the same "playlist" key that onCreate reads back.
                arguments = Bundle().apply { putParcelable("playlist", playlist) }
            }
    }

}
