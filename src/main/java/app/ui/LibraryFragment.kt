/*
 * Shows the activity-shared PlayerViewModel's library in a RecyclerView and adds a search filter,
 * a sort popup, multi-select removal and mini-player controls. Search and sort both push their
 * result through viewModel.updateList, so whichever ran last decides what is shown. Selection
 * state lives in the adapter (selectionMode and selected), and updateSelectionBar keeps the delete
 * bar, the activity's deleteContainer and the mini player in line with it. The language saved by
 * applyLocale builds a localized context for the strings in the selection bar and the delete
 * dialog.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.asLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvirex.android.ui.MainActivity
import app.audiolist.AudioListAdapter
import app.audiolist.LibraryActionListener
import app.core.DrawableIds
import app.core.LanguageManager
import app.core.LayoutIds
import app.core.StringRes
import app.core.ViewIds
import app.net.ToastUtil
import app.spotify.PlayerViewModel
import app.ui.binding.LibraryBinding
import app.logging.Logger
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LibraryFragment : LocalizedFragment(), LibraryActionListener {

    /**
     * Inflated in onCreateView, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LibraryBinding
    lateinit var adapter: AudioListAdapter
    /**
     * Obtained with requireActivity() as the owner, so every fragment of the same activity shares
     * this instance.
     */
    lateinit var viewModel: PlayerViewModel
    var needsRefresh = false
    /**
     * Stays null until applyLocale runs; while null, strings come from the fragment's own context.
     */
    private var language: String? = null

    /**
     * Each time the fragment is shown again, the library is reloaded from the view model.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        Logger.i("LibraryFragment hidden $hidden")
        if (!hidden) {
            viewModel.refreshLibrary()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment passes itself as the adapter's LibraryActionListener, which is how the
        // adapter reaches showDeleteDialog.
        adapter = AudioListAdapter(requireActivity(), this)
        binding.musicList.adapter = adapter
        binding.musicList.layoutManager = LinearLayoutManager(requireContext())
        // Coroutines started in the view lifecycle scope are cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { collectLifecycle(this@LibraryFragment) }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each library emission sends the whole list to updateList; collectLatest cancels
            // unfinished handling of an older emission when a newer one arrives.
            viewModel.library
                .collectLatest { list ->
                    viewModel.updateList(list)
                }
        }

// 订阅播放状态
        viewModel.isPlaying.observe(viewLifecycleOwner) { playing ->
            if (playing) binding.miniPlayer.visibility = View.VISIBLE
        }
        // isPlaying and playingId each go to a LibraryStateObserver, with kind 0 and 1
        // respectively.
        viewModel.isPlaying.observe(viewLifecycleOwner, FunctionObserver(0, LibraryStateObserver(this, 0)))
        viewModel.playingId.asLiveData().observe(viewLifecycleOwner, FunctionObserver(1, LibraryStateObserver(this, 1)))

// 观察 library
        viewModel.library.asLiveData().observe(viewLifecycleOwner) { list ->
            viewModel.updateList(list)
        }
        binding.sortButton.setOnClickListener {

            showSortingPopup(requireContext(),it)
        }
        // Enters selection mode with a count of 0.
        binding.deleteButton.setOnClickListener {
            adapter.selectionMode = true
            updateSelectionBar(0)
        }
        // Leaves selection mode only if it is active; updateSelectionBar then takes its exit
        // branch and clears the selection.
        binding.deleteMusicImg.setOnClickListener {
            if (adapter.selectionMode) {
                adapter.selectionMode = false
                updateSelectionBar(0)
            }
        }
        // Toggles select-all within selection mode. Example: with 3 songs shown and 1 selected,
        // all 3 are selected and the bar shows 3; with all 3 selected, the selection is cleared.
        binding.deleteMusicAll.setOnClickListener {
            if (adapter.selected.size == viewModel.displayedLibrary.value.size) {
                adapter.selected.clear()

            } else {
                adapter.selected.addAll(viewModel.displayedLibrary.value.map { it.id })
            }
            adapter.notifyDataSetChanged()
            updateSelectionBar(adapter.selected.size)

        }
        binding.searchMusic.setOnClickListener {
        }
        // Filters the full library, not the shown list, by case-insensitive substring on name;
        // "rock" matches "Hard Rock Hits", and an empty query keeps every item. The result
        // replaces the displayed list, so an earlier sort order is dropped.
        binding.searchMusic.addTextChangedListener { text ->
            val nquery = text.toString().lowercase()
            val filterList = viewModel.library.value.filter {
                it.name.lowercase().contains(nquery)
            }?.toList() ?: listOf()
            if (filterList.isNotEmpty()) {
                binding.libNoMusic.visibility = View.GONE
            } else {
                // With a query the label says nothing matched it; without one, the library is empty.
                binding.libNoMusic.visibility = View.VISIBLE
                binding.libNoMusic.text = if (nquery.isNotEmpty()) getString(StringRes.no_results).format(nquery) else getString(StringRes.library_no_music)
            }
            viewModel.updateList(filterList)
        }
        binding.playNext.setOnClickListener {
            viewModel.next()
        }
        binding.playLast.setOnClickListener {
            viewModel.prev()
        }
        // A null isPlaying counts as not playing; the icon is switched before pause or play is
        // requested.
        binding.play.setOnClickListener {
            if (viewModel.isPlaying.value == true) {
                binding.play.setImageResource(DrawableIds.ic_play_circle)
                viewModel.pause()
            } else {
                binding.play.setImageResource(DrawableIds.ic_pause_circle)
                viewModel.play()
            }
        }
        binding.miniPlayer.setOnClickListener {
            Logger.d("miniPlayer")
            // Opens the player sheet through childFragmentManager under the tag
            // "PlayerBottomSheet".
            PlaybackFragment().show(childFragmentManager, "PlayerBottomSheet")
        }
        adapter.onSelectionChanged = {
            Logger.d("selectionMode ")
            updateSelectionBar(adapter.selected.size)
        }

        // Each view is tagged with the string resource id of the text it shows.
        binding.audioLibrary.setTag(StringRes.audio_library)
        binding.byDownloadDate.setTag(StringRes.by_download_date)
        binding.libNoMusic.setTag(StringRes.library_no_music)
        binding.deleteMusicAll.setTag(StringRes.select_all)
        binding.deleteMusicDesc.setTag(StringRes.select_songs)
        binding.searchMusic.setTag(StringRes.Search)
        setupKeyboardDismiss(view)
    }

    /**
     * Clearing the search text runs the search listener with an empty query, which resets the list
     * to the whole library.
     */
    override fun applyLocale(context: Context, lang: String) {
        this.language = lang
        binding.searchMusic.setText("")
        binding.searchMusic.hint = context.getString(StringRes.Search)
        binding.audioLibrary.text = context.getString(StringRes.audio_library)
        binding.byDownloadDate.text = context.getString(StringRes.by_download_date)
        binding.libNoMusic.text = context.getString(StringRes.library_no_music)
        binding.deleteMusicAll.text = context.getString(StringRes.select_all)
    }

    /**
     * Sets viewModel and binding before onViewCreated, which depends on both.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(requireActivity())[PlayerViewModel::class.java]
        binding = LibraryBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Chooses its branch from adapter.selectionMode, not from count; count only fills the label,
     * so 2 selected songs formats select_songs with 2.
     */
    fun updateSelectionBar(count: Int) {
        if (adapter.selectionMode) {
            binding.deleteMusic.visibility = View.VISIBLE
            binding.audioLibrary.visibility = View.GONE
            val mainActivity = activity as? MainActivity
            mainActivity?.binding?.deleteContainer?.visibility = View.VISIBLE
            // When a language has been applied, the label is read from a context built for that
            // language.
            val ctx = language?.let { LanguageManager.setAppLanguage(requireContext(), it) } ?: context
            binding.deleteMusicDesc.text = ctx!!.getString(StringRes.select_songs, count)
            adapter.selectionMode = true
            // A full redraw lets every row show its selection state.
            adapter.notifyDataSetChanged()
            binding.miniPlayer.visibility = View.GONE
        } else {
            // Leaving selection mode brings the mini player back only while playback is on.
            if (viewModel.isPlaying.value == true) {
                binding.miniPlayer.visibility = View.VISIBLE
            }
            binding.deleteMusic.visibility = View.GONE
            binding.audioLibrary.visibility = View.VISIBLE

            val mainActivity = activity as? MainActivity
            mainActivity?.binding?.deleteContainer?.visibility = View.GONE
            // Leaving selection mode always discards the current picks.
            adapter.selected.clear()
            adapter.selectionMode = false
            adapter.notifyDataSetChanged()
        }
    }

    override fun showDeleteDialog() {
        Logger.d("删除 library")
        val defaultCtx = requireContext()
        // Copying the selection fixes which tracks the confirm button removes, even if
        // adapter.selected changes while the dialog is open.
        val selectedTracks = adapter.selected.toList()
        if (selectedTracks.isEmpty()) {
            ToastUtil.showToast(requireContext(), StringRes.select_one)
            return
        }
        val ctx = language?.let { LanguageManager.setAppLanguage(requireContext(), it) } ?: defaultCtx
        // The dialog and its drawable use the plain context; only its texts come from the
        // localized ctx.
        val dialog = Dialog(defaultCtx)
        dialog.setContentView(LayoutIds.dialog_music_remove)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        val drawable = ContextCompat.getDrawable(defaultCtx, DrawableIds.delete_select)
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set here: 53
        // by 53 pixels.
        drawable?.setBounds(0, 0, 53, 53)
        val checkBoxCompat = dialog.findViewById<TextView>(ViewIds.check_delete_local)
        checkBoxCompat.setCompoundDrawables(drawable, null, null, null)
        dialog.findViewById<TextView>(ViewIds.btn_cancel).setOnClickListener {
            dialog.dismiss()
        }
        // The selected flag toggles on each tap and is read only when confirm is pressed.
        checkBoxCompat.setOnClickListener {
            checkBoxCompat.isSelected = !checkBoxCompat.isSelected
        }
        dialog.findViewById<TextView>(ViewIds.btn_confirm).setOnClickListener {
            // The second argument is the delete-local-files choice, read from check_delete_local's
            // isSelected.
            viewModel.removeMusic(selectedTracks, checkBoxCompat.isSelected)
            dialog.dismiss()
            // Turning selectionMode off first makes updateSelectionBar take its exit branch, which
            // hides the bar and clears the selection.
            adapter.selectionMode = false
            updateSelectionBar(0)
        }
        dialog.findViewById<TextView>(ViewIds.btn_confirm).text = ctx.getString(StringRes.confirm)
        dialog.findViewById<TextView>(ViewIds.btn_cancel).text = ctx.getString(StringRes.cancel)
        dialog.findViewById<TextView>(ViewIds.check_delete_local).text = ctx.getString(StringRes.delete_local_files)
        dialog.findViewById<TextView>(ViewIds.message).text = ctx.getString(StringRes.remove_music_desc)
        dialog.findViewById<TextView>(ViewIds.title).text = ctx.getString(StringRes.remove_from_library)
        dialog.show()
    }
    /**
     * Every option sorts the shown list in ascending order, so a sort also applies to the current
     * search results. Text keys compare in lowercase, and ties keep their existing order.
     */
    private fun showSortingPopup(context: Context, anchorView: View) {
        // 1. 加载布局
        val popupView = LayoutInflater.from(context)
            .inflate(LayoutIds.popup_layout_sorting, null)

        // 2. 创建 PopupWindow
        val popupWindow = PopupWindow(
            popupView,
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT,

        )

        // 3. 设置样式
        popupWindow.apply {
            // Focusable lets the popup take input, so Back closes it; outside touches also close
            // it.
            isFocusable = true
            isOutsideTouchable = true
            elevation = 8f
        }
        val onSort = View.OnClickListener {
            when (it.id) {
                ViewIds.sort_name ->viewModel.updateList(viewModel.displayedLibrary.value.sortedBy { it.name.lowercase() })
                ViewIds.sort_album ->viewModel.updateList(viewModel.displayedLibrary.value.sortedBy { it.album.lowercase() })
                // This option is keyed on lastPlayedTime.
                ViewIds.sort_date_added ->viewModel.updateList(viewModel.displayedLibrary.value.sortedBy { it.lastPlayedTime })
                ViewIds.sort_track_number ->viewModel.updateList(viewModel.displayedLibrary.value.sortedBy { it.trackNumber })
                ViewIds.sort_artist ->viewModel.updateList(viewModel.displayedLibrary.value.sortedBy { it.artist.lowercase() })
                // Sorts by artist, then by album among equal artists: (b,x), (a,z), (a,y) become
                // (a,y), (a,z), (b,x).
                ViewIds.sort_album_by_artist ->viewModel.updateList(viewModel.displayedLibrary.value.sortedWith(compareBy({ it.artist.lowercase() }, { it.album.lowercase() })))
            }
            popupWindow.dismiss()
        }
        // All six option views share one listener, and the clicked view's id picks the sort.
        listOf(ViewIds.sort_name, ViewIds.sort_album, ViewIds.sort_date_added, ViewIds.sort_track_number, ViewIds.sort_artist, ViewIds.sort_album_by_artist)
            .forEach { popupView.findViewById<View>(it).setOnClickListener(onSort) }
        // 4. 显示 PopupWindow（放在排序按钮下方，距离 20dp）
        val offsetY = 20.dp()
        // 20 dp is converted to pixels and used as the vertical offset below the sort button.
        popupWindow.showAsDropDown(anchorView, 0, offsetY)
    }

    /**
     * Multiplies by screen density and truncates: 20 at density 2.75 gives 55.
     */
    private fun Int.dp(): Int = (this * resources.displayMetrics.density).toInt()

}
