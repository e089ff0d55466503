package app.download

import app.spotify2.SpotifyTrackFetcher
import com.dalvirex.android.backend.DownloadService

/** Pause from the notification: every task PAUSED, the running one aborted. */
suspend fun pauseDownloads(service: DownloadService) {
    SpotifyTrackFetcher.cancelTasks(null)
    val queue = SpotifyTrackFetcher.downloadQueue
    queue.tasksState.value = queue.tasks.toList()
    service.updateNotification(true)
}

/** Resume from the notification: the paused and failed tasks wait again, and the queue runs. */
suspend fun resumeDownloads(service: DownloadService) {
    val queue = SpotifyTrackFetcher.downloadQueue
    queue.tasks.filter { it.status == TaskStatus.PAUSED || it.status == TaskStatus.FAILED }.forEach {
        it.setStatus(TaskStatus.WAITING)
        it.abort = false
        it.retryCount = 0
        it.errorCode.clear()
    }
    queue.tasksState.value = queue.tasks.toList()
    queue.startNextTask()
    service.updateNotification(false)
}
