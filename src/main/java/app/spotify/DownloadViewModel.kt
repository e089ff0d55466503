package app.spotify

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.download.DownloadTask
import app.download.TaskList
import app.spotify2.SpotifyTrackFetcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** The download tab's view of the queue (SpotifyTrackFetcher.downloadQueue). */
class DownloadViewModel : ViewModel() {
    private val queue = SpotifyTrackFetcher.downloadQueue
    private val searchText = MutableStateFlow("")

    /** The queued tasks whose track or album name holds the search text. */
    val tasks: StateFlow<ArrayList<DownloadTask>> =
        combine(queue.tasksState, searchText) { list, text ->
            TaskList(list.filter {
                it.trackName.contains(text, true) || it.album.name.orEmpty().contains(text, true)
            })
        }.stateIn(viewModelScope, SharingStarted.Eagerly, TaskList(queue.tasks))

    /** Each task's latest progress, by task id. */
    val progress: StateFlow<Map<String, Int>> = queue.progress

    fun setSearchText(text: String) {
        searchText.value = text
    }

    fun pauseAllDownload() {
        SpotifyTrackFetcher.cancelTasks(null)
    }

    suspend fun clearDownloads() = pauseAllDownload()

    /** The paused and failed tasks wait again, and the queue runs. */
    fun resumeAll() {
        viewModelScope.launch { queue.resumeAll() }
    }

    /** Drops the tasks from the queue; a running one stops. */
    fun remove(list: List<DownloadTask>) {
        list.forEach { it.abort() }
        queue.tasks.removeAll(list)
        queue.tasksState.value = TaskList(queue.tasks)
    }

    fun removeIndex(selected: List<DownloadTask>, unselected: List<DownloadTask>) = remove(selected)
}
