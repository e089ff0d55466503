/*
 * Hosts four bottom-tab fragments and switches between them with show/hide, so each fragment is
 * created once and then kept in the fragment manager under its tag. selectTab sets the icon
 * selection and hands off to showFragment. showFragment hides the fragment for currentTag, then
 * adds or shows the target, toggles the tab bar views and the status bar color, and commits. On
 * create, the activity runs the update check at most once a day, deletes loose files in the
 * external files directory, binds the layout and shows home. It then routes the launch intent
 * through onNewIntent. A collected download count drives the badge, and the delete button forwards
 * to the shown fragment when that fragment supports it.
 */
package com.dalvirex.android.ui

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ui.binding.MainActivityBinding
import app.scripts.SpotifySession
import app.ui.DownloadFragment
import app.ui.DialogDismissListener
import app.ui.HomeFragment
import app.ui.LibraryFragment
import app.ui.AccountFragment
import app.ui.PageWebViewClient
import app.spotify.UpdateViewModel
import kotlinx.coroutines.launch
import app.core.LanguageManager
import app.core.ColorIds
import app.core.LayoutIds
import app.core.StringRes
import app.core.ViewIds
import java.io.File
import app.audiolist.SelectionClickListener
import app.audiolist.LibraryActionListener
import app.ui.LifecycleCollectionLauncher
import app.logging.Logger
import app.download.ContextHolder
import app.spotify2.SpotifyTrackFetcher

class MainActivity : BaseActivity() {
    /**
     * Assigned in onCreate; selectTab, showFragment and updateBadge all read it, so none of them
     * may run before the content view is set.
     */
    lateinit var binding: MainActivityBinding

    /**
     * 标签栏
     */
    fun selectTab(index: Int) {
        // 更新图标选中状态
        binding.homeIcon.isSelected = index == 0
        binding.audioIcon.isSelected = index == 1
        binding.downloadIcon.isSelected = index == 2
        binding.settingIcon.isSelected = index == 3

        // 切换 Fragment
        if (currentTabIndex != index) {
            // Only a real tab change runs a transaction; reselecting the current tab just
            // re-applies icon state. The index must be 0 to 3 or tabTags[index] throws.
            showFragment(tabTags[index])
        }

        // 更新标签栏选中状态
        currentTabIndex = index
    }

    /**
     * Holds the index selectTab last applied; showFragment does not update it, so it stays at 0
     * after onCreate's showFragment(currentTag).
     */
    var currentTabIndex = DEFAULT_TAB_INDEX

    /**
     * 设置状态栏颜色
     */
    fun applyStatusBarColor(colorRes: Int) {
        // The argument is a color resource id, resolved through ContextCompat on every API level.
        // Callers pass ColorIds values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            window.statusBarColor = ContextCompat.getColor(this, colorRes)
        } else {
            window.statusBarColor = ContextCompat.getColor(this, colorRes)
        }

        // 状态栏使用浅色图标
        @Suppress("DEPRECATION")
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            false
    }

    // —————————————————————————————— 底部条 ——————————————————————————————

    /**
     * 更新 Badge
     */
    fun updateBadge(count: Int) {
        // Zero and negative counts both hide the badge, while a count of 3, for example, shows the
        // text "3".
        if (count > 0) {
            binding.badgeText.text = count.toString()
            binding.badgeText.visibility = View.VISIBLE
        } else {
            binding.badgeText.visibility = View.GONE
        }
    }

    // —————————————————————————————— Fragment ——————————————————————————————

    // 按标签栏顺序排列的 Fragment Tags
    private val tabTags = listOf(
        "home",
        "audio",
        "download",
        "setting"
    )
    /**
     * Tag of the fragment now shown; showFragment reads it to know what to hide, and the delete
     * button reads it to find its target.
     */
    private var currentTag = "home"

    /**
     * 核心逻辑：使用 Show/Hide 管理 Fragment 切换
     */
    fun showFragment(targetTag: String) {
        val transaction = supportFragmentManager.beginTransaction()

        // 1. 先隐藏当前显示的 Fragment
        val currentFragment = supportFragmentManager.findFragmentByTag(currentTag)
        // On the first call no fragment has this tag yet, so nothing is hidden.
        if (currentFragment != null) {
            transaction.hide(currentFragment)
        }

        // 2. 查找或创建目标 Fragment
        var targetFragment = supportFragmentManager.findFragmentByTag(targetTag)

        // Looking up by tag means each fragment is built once and keeps its state; later visits
        // only show it again.
        if (targetFragment == null) {
            // 如果不存在，新建它
            targetFragment = when (targetTag) {
                "home" -> HomeFragment()
                "audio" -> LibraryFragment()
                "download" -> DownloadFragment()
                "setting" -> AccountFragment()
                else -> throw IllegalArgumentException("未知的 Fragment Tag")
            }

            // 使用 ADD 标志，而不是 REPLACE
            transaction.add(ViewIds.fragment_container, targetFragment, targetTag)
        } else {
            // 如果存在，直接显示
            transaction.show(targetFragment)
        }

        // 3. 更新状态并提交
        currentTag = targetTag

        // 切换底部工具栏样式和标题

        // 将涉及“切换显示/隐藏”的 View 收集到 List 中
        // 注意：确保 binding 中的 id 对应正确的顺序索引
        val icons = listOf(binding.homeIcon, binding.audioIcon, binding.downloadIcon, binding.settingIcon)
        val texts = listOf(binding.homeText, binding.audioText, binding.downloadText, binding.settingText)
        // All three lists follow the tabTags order, so position i in each belongs to the same tab
        // as activeIndex.
        val containers = listOf(binding.homeContainer, binding.audioContainer, binding.downloadContainer, binding.settingContainer)

        // 统一确定要显示的索引
        val activeIndex = when (targetTag) {
            "home" -> 0
            "audio" -> 1
            "download" -> 2
            "setting" -> 3
            else -> -1
        }

        // 循环处理所有 View 的可见性：选中项隐藏图标和文字，显示容器
        icons.forEachIndexed { index, view ->
            view.isVisible = index != activeIndex
        }

        texts.forEachIndexed { index, view ->
            view.isVisible = index != activeIndex
        }

        // Example: "download" gives activeIndex 2, so icons and texts 0, 1 and 3 stay visible,
        // index 2 is hidden, and only downloadContainer shows.
        containers.forEachIndexed { index, view ->
            view.isVisible = index == activeIndex
        }

        // 顶部状态栏样式（保持简洁的逻辑结构）
        when (targetTag) {
            "home" -> {

                // Home takes the navbar background color; the other three tabs share the plain
                // background color.
                applyStatusBarColor(ColorIds.bg_color_navbg)
            }

            "audio", "download", "setting" -> {
                applyStatusBarColor(ColorIds.bg_color_bg)
            }
        }

        // commit is asynchronous, which is why onCreate calls executePendingTransactions before it
        // handles the intent.
        transaction.commit()
    }

    /**
     * 底部导航栏索引
     */
    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    lateinit var viewModel: UpdateViewModel
    private lateinit var appViewModel: SpotifySession
    private lateinit var prefs: SharedPreferences
    /**
     * Passed to UpdateViewModel.checkForUpdate when returning from the install-permission
     * settings.
     */
    var requestCode = 1000

    /**
     * Keeps read and write access to the chosen folder tree across restarts; a cancelled picker
     * gives null and nothing is kept.
     */
    private val saveFolderLauncher =
        registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
            if (uri != null) {
                contentResolver.takePersistableUriPermission(
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
            }
        }

    /**
     * Back from the unknown-sources settings: with the install permission granted, the update
     * download starts.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Checked again on return because the user may have left the setting off, and then
            // nothing happens.
            if (packageManager.canRequestPackageInstalls()) {
                UpdateViewModel.checkForUpdate(this, requestCode)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 初始化 SharedPreferences
        prefs = getSharedPreferences("app_settings", MODE_PRIVATE)

        Logger.i("MainActivity onCreate")

        viewModel = UpdateViewModel()

        val currentTime = System.currentTimeMillis()
        // A missing key reads as 0, so the first launch always counts as overdue.
        val lastPackageCheckTime = prefs.getLong("checkUpdateTime", 0)
        // 86,400,000 ms, which still fits in an Int.
        val ONE_DAY_IN_MILLIS = 1000 * 60 * 60 * 24 // 24小时

        // Example: a last check at 1,000 and now at 86,401,001 gives a gap of 86,400,001, just
        // over one day, so the checks run.
        if (currentTime - lastPackageCheckTime > ONE_DAY_IN_MILLIS) {
            viewModel.viewModelScope.launch {
                viewModel.checkForUpdate(this@MainActivity)
            }
            lifecycleScope.launch {
                LifecycleCollectionLauncher(this@MainActivity).launch()
            }

            // The time is saved once the checks are launched, not when they finish, so a failed
            // check still waits another day.
            val updatedTime =
                System.currentTimeMillis()

            prefs.edit {
                putLong("checkUpdateTime", updatedTime)
            }
        }

        // 清理外部files目录
        val externalFilesDir: File? = getExternalFilesDir(null)
        if (externalFilesDir != null && externalFilesDir.exists()) {
            // Only top-level plain files are deleted, and subdirectories are kept. listFiles
            // returns null on an I/O error, which skips the loop.
            externalFilesDir.listFiles()?.forEach { file ->
                if (file.isFile) {
                    file.delete()
                }
            }
        }

        SpotifyTrackFetcher.downloadQueue.context = ContextHolder(applicationContext)

        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_main)
        // Exposes this activity to the layout's data binding variables.
        binding.mainActivity = this

        binding.homeText.tag = StringRes.home
        binding.audioText.tag = StringRes.audios
        binding.downloadText.tag = StringRes.download
        binding.settingText.tag = StringRes.setting
        binding.deleteText.tag = StringRes.delete
        // The selected tab shows the label inside its container.
        binding.homeContainer.getChildAt(0).tag = StringRes.home
        binding.audioContainer.getChildAt(0).tag = StringRes.audios
        binding.downloadContainer.getChildAt(0).tag = StringRes.download
        binding.settingContainer.getChildAt(0).tag = StringRes.setting

        appViewModel = SpotifySession(application)

        // 初始选中主页
        binding.homeIcon.isSelected = true
        binding.audioIcon.isSelected = false
        binding.downloadIcon.isSelected = false
        binding.settingIcon.isSelected = false

        // currentTag is still "home" here, so this adds HomeFragment, and currentTabIndex already
        // matches at 0.
        showFragment(currentTag)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 101)
            }
        }

        binding.deleteContainer.setOnClickListener {
            // Only a shown fragment that implements LibraryActionListener reacts; on other tabs
            // the tap does nothing.
            val shown = supportFragmentManager.findFragmentByTag(currentTag)
            (shown as? LibraryActionListener)?.showDeleteDialog()
        }

        lifecycleScope.launch {
            // Collected in lifecycleScope, so collection stops when the activity is destroyed.
            appViewModel.downloadCount.collect { count ->
                updateBadge(count)
            }
        }
        // A notification tap that starts the activity carries navigate_to too. Home's add is applied
        // first, so the tab switch can hide it.
        supportFragmentManager.executePendingTransactions()
        onNewIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        val navigateTo = intent?.getStringExtra("navigate_to")
        if (navigateTo != null) {
            // Only "audio" and "download" switch tabs; any other value returns with no change.
            val index = when (navigateTo) {
                "audio" -> 1
                "download" -> 2
                else -> return
            }
            selectTab(index)
        }
    }

    fun showUpdateDialog(versionCode: Int, serviceVersionName: String) {
        // Texts come from a context wrapped with the saved language, while the dialog itself is
        // built on the activity.
        val context = LanguageManager.wrapContext(this, LanguageManager.getSavedLanguage(this))
        val dialog = Dialog(this)
        dialog.setContentView(LayoutIds.dialog_app_updata)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val updataDesc = dialog.findViewById<WebView>(ViewIds.updata_desc)
        updataDesc.settings.javaScriptEnabled = true
        updataDesc.settings.domStorageEnabled = true
        updataDesc.webViewClient = PageWebViewClient(updataDesc)

        // 获取当前包名
        val packageName = this.packageName

        // 根据包名选择更新说明页面
        val updateUrl = when {
            // The page is chosen by a case-insensitive substring of the package name, and the
            // first match wins.
            packageName.contains("noteburner", ignoreCase = true) -> "https://www.converter-one.example/update-sp-music-converter-android.html"
            packageName.contains("sidify", ignoreCase = true) -> "https://www.converter-two.example/sp-android/update-audio-converter.html"
            packageName.contains("tunecable", ignoreCase = true) -> "https://www.converter-three.example/upgrade/sp-downloader-android/relnotes.html"
            else -> "unknown"

        }

        updataDesc.loadUrl(updateUrl)
        // 找到 TextView 并设置点击事件
        val notUpdata = dialog.findViewById<TextView>(ViewIds.not_updata)
        notUpdata.setOnClickListener(DialogDismissListener(dialog, 0))

        val updataNow = dialog.findViewById<TextView>(ViewIds.updata_now)
        updataNow.setOnClickListener(SelectionClickListener(this, versionCode, dialog))

        val dialogTitle = dialog.findViewById<TextView>(ViewIds.title)
        dialogTitle.text = context.getString(StringRes.new_version)
        val versionNameView = dialog.findViewById<TextView>(ViewIds.versionName)
        versionNameView.text = serviceVersionName

        val updataNowView = dialog.findViewById<TextView>(ViewIds.updata_now)
        updataNowView.text = context.getString(StringRes.updatanow)

        val notUpdataView = dialog.findViewById<TextView>(ViewIds.not_updata)
        notUpdataView.text = context.getString(StringRes.not_updata)

        dialog.show()
    }
}
