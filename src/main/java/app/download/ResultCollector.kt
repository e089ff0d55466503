/*
 * Collects flow values and handles each in one of three ways chosen by `kind`. Kind 0 merges a
 * task's progress into the queue's progress map. Kind 1 updates the home screen header and login
 * tip. Any other kind filters scanned records into the player library. What `target` and `context`
 * must be depends on `kind`: each branch casts them, so a mismatched pairing throws
 * ClassCastException at the first emission.
 */
package app.download

import android.view.View
import app.core.StringRes
import app.data.ConvertRecord
import app.spotify.LoginState
import app.spotify.PlayerViewModel
import app.ui.HomeFragment
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ResultCollector(private val kind: Int, private val target: Any, private val context: Any) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val progress = value as Int
                /*接收下载进度*/
                val queue = target as ConvertQueue
                val task = context as DownloadTask
                val state = queue.progress
                // Adds or replaces the entry keyed by task id; for example {3=40} with task 3 at
                // 55 becomes {3=55}. `update` retries atomically if another writer changes the map
                // in between.
                state.update { it + (task.id to progress) }
            }

            1 -> {
                /*登录/下载状态回调*/
                val fragment = target as HomeFragment
                val downloading = value as Boolean
                fragment.binding.appName.text =
                    fragment.requireContext().getText(if (downloading) StringRes.app_title else StringRes.logtips)
                fragment.binding.actionDown.visibility =
                    if (downloading) View.VISIBLE else View.GONE
                // The tip appears only after a successful login while not downloading. A coroutine
                // in the given scope hides it again after two seconds.
                if (fragment.viewModel.loginState.value == LoginState.LOGIN_SUCCESS && !downloading) {
                    fragment.binding.loginTip.visibility = View.VISIBLE
                    val scope = context as CoroutineScope
                    scope.launch {
                        delay(2000)
                        fragment.binding.loginTip.visibility = View.GONE
                    }
                }
            }

            else -> {
                /*收到扫描后的下载任务列表*/
                val records = value as List<ConvertRecord>
                val validItems = ArrayList<ConvertRecord>()
                val scope = context as CoroutineScope
                val viewModel = target as PlayerViewModel
                // Records whose file is gone are deleted in the background and left out of the
                // list; records saved through a content URI are kept.
                for (record in records) {
                    if (record.saf_uri != null || File(record.file_path).exists()) {
                        validItems.add(record)
                        continue
                    }
                    scope.launch {
                        viewModel.deleteRecordById(record.id)
                    }
                }
                // The library is set to the kept records before the launched deletions have
                // necessarily finished.
                viewModel.library.value = validItems
            }
        }
    }
}
