/*
 * Shows the download queue in a list backed by a TaskAdapter and a DownloadViewModel, and keeps
 * the header title, activity badge and pause/resume button in step with task statuses.
 * onViewCreated wires the list, launches two collectors on the view lifecycle, and sets click
 * handlers that act on the adapter's task list and the statusText tag. Tasks can be marked for
 * deletion through a selection mode and removed after a confirmation dialog. The download service
 * is started and bound lazily on the first non-zero progress update, and unbound when the fragment
 * is destroyed.
 */
package app.ui

import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.DrawableIds
import app.core.LanguageManager
import app.core.LayoutIds
import app.core.StringRes
import app.core.ViewIds
import app.download.DownloadBinder
import app.download.DownloadTask
import app.download.TaskStatus
import app.audiolist.LibraryActionListener
import app.audiolist.TaskAdapter
import app.logging.Logger
import app.net.ToastUtil
import app.spotify.DownloadViewModel
import app.ui.binding.DownloadFragmentBinding
import com.dalvirex.android.backend.DownloadService
import com.dalvirex.android.ui.MainActivity
import kotlinx.coroutines.launch

class DownloadFragment : LocalizedFragment(),LibraryActionListener{
    var _binding: DownloadFragmentBinding? = null
    /**
     * _binding is set in onCreateView and cleared in onDestroyView, so reading binding outside
     * that span throws.
     */
    val binding get() = _binding!!
    /**
     * Built directly in onViewCreated, so each new view gets a fresh instance rather than one kept
     * across view recreation.
     */
    lateinit var viewModel: DownloadViewModel
    /**
     * Its tasks list is the single source for every count, filter and selection read in this
     * class.
     */
    lateinit var adapter: TaskAdapter
    /**
     * Last language given to applyLocale; showDeleteDialog uses it to localize the dialog strings,
     * and while it is null the fragment's own context supplies them.
     */
    private var language: String? = null
    /**
     * Written only by refreshTaskState: true makes the action icon pause everything, false makes
     * it resume everything.
     */
    var hasTasks = false

    var downloadService: DownloadService? = null
    private var isServiceBound = false // 标记是否已绑定

    /**
     * The binder is cast to DownloadBinder, so binding to a service returning any other binder
     * type throws ClassCastException.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            downloadService = (service as DownloadBinder).service
            isServiceBound = true
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            downloadService = null
            isServiceBound = false
        }
    }

    // Updates the progress of one task row and makes sure the download service is running and bound
    fun updateProgressUI(taskId: String, progress: Int) {
        // Linear search by id; an unknown id yields -1 and the update is dropped.
        val index = adapter.tasks.indexOfFirst { it.id == taskId }
        // A progress of 0 is ignored, so it neither overwrites the row nor triggers the service
        // start.
        if (index != -1 && progress != 0) {
            adapter.tasks[index].progress = progress
            // The "progress" payload reaches onBindViewHolder's payload list, marking this as a
            // partial change rather than a full rebind.
            adapter.notifyItemChanged(index, "progress")
            // isServiceBound turns true only once onServiceConnected runs asynchronously, so
            // updates arriving before then repeat startService and bindService.
            if (!isServiceBound) {
                val serviceIntent = Intent(requireContext(), DownloadService::class.java)
                // Starting as well as binding keeps the service alive after unbindService, since a
                // started service runs until it is stopped.
                requireContext().startService(serviceIntent)
                requireContext().bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = DownloadViewModel()
        adapter = TaskAdapter(lifecycleScope)
        binding.taskList.layoutManager = LinearLayoutManager(requireContext())
        binding.taskList.adapter = adapter

        // One snapshot of the current list, used both to seed the adapter and to choose the
        // initial button state.
        val task: ArrayList<DownloadTask> =viewModel.tasks.value
        adapter.submitList(task)
        // An empty queue shows the "22" icon variants and disables both buttons; refreshTaskState
        // later applies the same rule to live data.
        if (task.isEmpty()) {
            binding.cancelIcon.setImageResource(DrawableIds.delete22)
            binding.actionIcon.setImageResource(DrawableIds.pause_dowmload22)
            binding.cancelIcon.isEnabled = false
            binding.actionIcon.isEnabled = false
        }else{
            binding.cancelIcon.setImageResource(DrawableIds.delete)
            binding.actionIcon.setImageResource(DrawableIds.pause_dowmload)
            binding.cancelIcon.isEnabled = true
            binding.actionIcon.isEnabled = true
        }
        //监听当前是否正在下载
        viewLifecycleOwner.lifecycleScope.launch {
            DownloadStateCollector(this@DownloadFragment).collect()
        }
        //监听数据变化
        viewLifecycleOwner.lifecycleScope.launch {
            // Each list emitted by the view model is passed to TaskListCollector.
            viewModel.tasks.collect(TaskListCollector(this@DownloadFragment, 1))
        }

        binding.actionIcon.setOnClickListener{ view ->
            val tag = binding.statusText.tag
            when {
                // After the pause or resume call, refreshTaskState recounts statuses and flips
                // hasTasks and the icon for the next click.
                tag == StringRes.download_music && hasTasks -> {
                    viewModel.pauseAllDownload()
                    refreshTaskState()
                }
                tag == StringRes.download_music && !hasTasks -> {
                    viewModel.resumeAll()
                    refreshTaskState()
                }
                tag == StringRes.stop_select-> {
                    // Selected and unselected tasks are split from the same list and both handed
                    // to removeIndex.
                    val tasksToDelete = adapter.tasks.filter { task ->
                        task.selectDelete
                    }
                    val tasksUnselected = adapter.tasks.filter { task ->
                        !task.selectDelete
                    }
                    Logger.e("UnselectedSelectedrmove $tasksToDelete")
                    viewModel.removeIndex(tasksToDelete,tasksUnselected)

                }
            }
        }

        // Selects every row, or clears the selection when all are selected; onCountChanged below
        // then sets the count and the label.
        binding.sizeText.setOnClickListener(DownloadClickListener(this, 1))

        binding.cancelIcon.setOnClickListener {
            showDeleteDialog()
        }
        binding.pauseIcon.setOnClickListener { it ->
            val deleteContainer = (activity as? MainActivity)!!.binding.deleteContainer
            resetSelection()
            deleteContainer?.visibility = View.GONE
        }
        binding.divider.setOnClickListener {
            val deleteContainer = (activity as? MainActivity)!!.binding.deleteContainer
            resetSelection()
            deleteContainer?.visibility = View.GONE
        }
        binding.keySearch.addTextChangedListener {
            // Text changes made while the field lacks focus are not forwarded to the view model.
            if (!binding.keySearch.isFocused) return@addTextChangedListener
            viewModel.setSearchText(binding.keySearch.text.toString())
        }

        // Tags record which string each view shows; the action handler reads statusText's tag and
        // onCountChanged flips sizeText's tag.
        binding.statusText.tag = StringRes.download_music
        binding.progressText.tag = StringRes.no_tasks
        binding.speedText.tag = StringRes.select_songs
        binding.sizeText.tag  = StringRes.select_all
        // The callback argument is compared with the task count: 3 of 3 selected gives
        // unselect_all, 2 of 3 gives select_all, while the displayed number is recounted from
        // selectDelete flags.
        adapter.onCountChanged = {
            binding.speedText.text = getString(StringRes.select_songs,adapter.tasks.count{it.selectDelete})
            if( it == adapter.tasks.size ){
                binding.sizeText.tag = StringRes.unselect_all
                binding.sizeText.text = getString(StringRes.unselect_all)
            }else{
                binding.sizeText.tag = StringRes.select_all
                binding.sizeText.text = getString(StringRes.select_all)
            }
        }
        setupKeyboardDismiss(view)
    }
    /**
     * Enters delete-selection mode by setting showDelete on every task and showing the activity's
     * delete container. A full data-set refresh follows because every row's flag changed.
     */
    fun resetSelection(){
        binding.contentLayout.visibility = View.VISIBLE
        // The safe casts let a host that is not MainActivity skip the container step.
        val deleteContainer = (activity as? MainActivity)?.binding?.deleteContainer
        deleteContainer?.visibility = View.VISIBLE
        binding.statusText.visibility = View.GONE
        adapter.tasks.forEach {
            it.showDelete = true
        }
        binding.speedText.text = getString(StringRes.select_songs,adapter.tasks.count{it.selectDelete})
        adapter.notifyDataSetChanged()
    }

    override fun showDeleteDialog() {
        Logger.d("delete library")
        val dialog: Dialog
        var context = requireContext()
        // Only a precondition check; the confirm handler refilters at click time, so selection
        // changes while the dialog is open are honoured.
        val listOne = adapter.tasks.filter { task ->
            task.selectDelete
        }
        if(listOne.isEmpty()){
            ToastUtil.showToast(requireContext(), StringRes.select_one)
            return
        }

        // The localized context supplies only the strings set below; the Dialog itself is built on
        // requireContext().
        language?.let {
            context = LanguageManager.setAppLanguage(requireContext(), it)
        }

        dialog = Dialog(requireContext())
        dialog.setContentView(LayoutIds.dialog_logout)

        // A transparent window background lets the layout's own background show, and the width is
        // stretched to the screen.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // 处理弹窗中的按钮点击事件
        dialog.findViewById<TextView>(ViewIds.btn_cancel).setOnClickListener { v -> dialog.dismiss() }
        dialog.findViewById<TextView>(ViewIds.btn_confirm).setOnClickListener {
            val listOne: List<DownloadTask> = adapter.tasks.filter { task ->
                task.selectDelete
            }
            viewModel.remove(listOne)
            dialog.dismiss()
            //在处理完选中的任务后
            resetSelection()
        }
        dialog.findViewById<TextView>(ViewIds.btn_confirm).text = context.getString(StringRes.confirm)
        dialog.findViewById<TextView>(ViewIds.btn_cancel).text = context.getString(StringRes.cancel)
        dialog.findViewById<TextView>(ViewIds.message).text = context.getString(StringRes.remove_download_desc)
        dialog.findViewById<TextView>(ViewIds.title).text = context.getString(StringRes.remove_from_download)
        // 显示弹窗
        dialog.show()
    }

    /**
     * Stores the language for later dialogs, clears the search box and relabels the header with
     * the given context. It recomputes the title and badge from task statuses but leaves the
     * action icon and hasTasks unchanged.
     */
    override fun applyLocale(context: Context, lang: String) {
        language = lang
        // Fires the text listener, which forwards the empty text only if the field has focus.
        binding.keySearch.setText("")
        binding.keySearch.hint = context.getString(StringRes.Search)
        binding.statusText.text = context.getString(StringRes.download_music)
        binding.sizeText.text  = context.getString(StringRes.select_all)
        binding.progressText.text = context.getString(StringRes.no_tasks)
        binding.speedText.text = context.getString(StringRes.select_songs,adapter.tasks.count{it.selectDelete})

        val current = adapter.tasks.filter{it.status ==  TaskStatus.PAUSED}
        val waiting = adapter.tasks.filter{it.status ==  TaskStatus.WAITING}
        val failure = adapter.tasks.filter{it.status == TaskStatus.FAILED}
        val currents = adapter.tasks.filter{it.status ==  TaskStatus.RUNNING}
        // WAITING plus RUNNING count as downloading: 2 running, 1 waiting and 1 paused gives badge
        // 3 and the downloading_and_paused title with 3 and 1.
        val downloading = waiting.size +  currents.size
        val paused = current.size
        (activity as? MainActivity)?.updateBadge( downloading )
        binding.titleText.text = when {
            downloading > 0 && paused > 0 -> context.getString(StringRes.downloading_and_paused, downloading, paused)
            downloading > 0 && paused == 0 -> context.getString(StringRes.only_downloading, downloading)
            downloading == 0 && paused > 0 -> context.getString(StringRes.only_paused, paused)
            else -> context.getString(StringRes.no_tasks)
        }
    }

    /**
     * Recounts task statuses, then updates the activity badge, the title, the action icon and
     * hasTasks; run after every pause or resume click.
     */
    fun refreshTaskState(){
        val current = adapter.tasks.filter{it.status ==  TaskStatus.PAUSED}
        val waiting = adapter.tasks.filter{it.status ==  TaskStatus.WAITING}
        val failure = adapter.tasks.filter{it.status == TaskStatus.FAILED}
        val currents = adapter.tasks.filter{it.status ==  TaskStatus.RUNNING}
        val paused = current.size
        val downloading = waiting.size +  currents.size
        (activity as? MainActivity)?.updateBadge( downloading )
        binding.titleText.text = when {
            downloading > 0 && paused > 0 -> getString(StringRes.downloading_and_paused, downloading, paused)
            downloading > 0 && paused == 0 -> getString(StringRes.only_downloading, downloading)
            downloading == 0 && paused > 0 -> getString(StringRes.only_paused, paused)
            else -> getString(StringRes.no_tasks)
        }

        // Resume state applies when nothing is downloading and tasks are paused, or when only
        // failures remain: 0 active, 0 paused, 2 failed gives the continue icon and sets hasTasks
        // false, so the next click calls resumeAll.
        if (downloading ==0 && paused > 0 || downloading ==0 && paused==0 && failure.isNotEmpty()) {
            binding.actionIcon.setImageResource(DrawableIds.continue_download)// 恢复图标
            hasTasks = false// 标记状态为恢复
        }else{
            // This branch also covers an empty list, where hasTasks becomes true but both buttons
            // are disabled, so the click handler cannot run.
            if (adapter.tasks.isEmpty()) {
                binding.actionIcon.setImageResource(DrawableIds.pause_dowmload22)
                Logger.i("deleteDownload isClickable false")
                binding.cancelIcon.isEnabled = false
                binding.actionIcon.isEnabled = false
            }else{
                binding.actionIcon.setImageResource(DrawableIds.pause_dowmload)
                Logger.i("deleteDownload isClickable true")
                binding.cancelIcon.isEnabled = true
                binding.actionIcon.isEnabled = true
            }
            hasTasks = true
        }
    }

    override fun onDestroyView() {
        // The binding is cleared after super, and any later read of binding throws.
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinding happens here rather than in onDestroyView because the connection is held by
        // the fragment, not its view.
        if (isServiceBound) requireContext().unbindService(serviceConnection)
        isServiceBound = false
    }

    companion object {
        const val INIT_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false; the fragment manager adds the returned root to the container.
        _binding = DownloadFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }
}
