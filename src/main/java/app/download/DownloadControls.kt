package app.download

import app.spotify2.SpotifyTrackFetcher
import com.dalvirex.android.backend.DownloadService

/** Pause from the notification: every task PAUSED, the running one aborted. */
suspend fun pauseDownloads(service: DownloadService) {
    SpotifyTrackFetcher.cancelTasks(null)
    service.updateNotification(true)
}

/** Resume from the notification: the paused and failed tasks wait again, and the queue runs. */
suspend fun resumeDownloads(service: DownloadService) {
    SpotifyTrackFetcher.downloadQueue.resumeAll()
    service.updateNotification(false)
}
