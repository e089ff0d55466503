/*
 * Turns fetched tracks into waiting download tasks and appends them to SpotifyTrackFetcher's
 * shared download queue. Tracks whose uri is already queued are dropped. The queue counters and
 * task-list flow are then updated. A queue trace upload and one progress collector per new task
 * run in detached coroutines, and finally the queue is asked to start its next task.
 */
package app.spotify

import app.core.TraceMessageBuilder
import app.download.DownloadTask
import app.download.ProgressCollectJob
import app.download.TaskList
import app.download.TaskStatus
import app.download.UploadTraceStartSender
import app.spotify2.SpotifyTrackFetcher
import com.dalvirex.android.trackBean.SpotifyTrack
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun QueueTracksTask(
    tracks: List<SpotifyTrack>?,
) {
    val conQueue = SpotifyTrackFetcher.downloadQueue

    // A null list returns before touching the queue, while an empty list still runs every step
    // below, including startNextTask.
    if (tracks == null) return

    val newDownloadTasks = tracks.map {
        // Each task gets a random uuid and WAITING status; pathUUID is a millisecond timestamp, so
        // tasks built in the same millisecond share it.
        DownloadTask(
            uuid = UUID.randomUUID().toString(),
            id = it.id,
            name = it.name,

            spotifyUri = it.uri,
            duration = it.durationMs,
            status = TaskStatus.WAITING,
            Album = it.album,
            playlist = it.playlist,

            cover = it.image,
            Artist = it.artists,
            year = it.year,
            disc = it.disc,
            trackNumber = it.track,

            tags = ArrayList<String>(),
            pathUUID = System.currentTimeMillis()
        )
    }

        // Compares only against tasks already queued, so duplicate uris within tracks are all
        // kept. With 5 tracks of which 2 are queued, 3 tasks are added and taskCount grows by 3.
        val finalDownloadTasks = newDownloadTasks.filterNot { newTask ->
            conQueue.tasks.any { existingTask ->
                // 比对 Spotify uri
                existingTask.spotifyUri == newTask.spotifyUri
            }
        }
        // 将新任务添加到 conQueue 的任务列表中
        conQueue.tasks.addAll(finalDownloadTasks)

        // 更新任务总数
        if (conQueue.queueId == null) {
            // Created once per queue and reused by later calls while it stays set.
            conQueue.queueId = UUID.randomUUID().toString()
        }
        // The trace below reads taskCount after this update and needs conQueue.context and queueId
        // to be non-null.
        conQueue.taskCount += finalDownloadTasks.size

        // 上传队列开始转换
        val trace = TraceMessageBuilder.buildQueueTraceMessage(
            context = conQueue.context?.context!!,
            queueId = conQueue.queueId!!,
            allCount = conQueue.taskCount)
        // Not awaited; the send runs in its own Default-dispatcher scope while queuing continues.
        CoroutineScope(Dispatchers.Default).launch {
            UploadTraceStartSender(conQueue, trace).send()
        }

        // 更新 Flow
        conQueue.tasksState.value = TaskList(conQueue.tasks)
        finalDownloadTasks.forEach { task ->
            CoroutineScope(Dispatchers.IO).launch {
            // Each new task gets its own IO coroutine collecting progress, launched before
            // startNextTask is called.
            ProgressCollectJob(
                task = task,
                    owner = conQueue
                ).collectProgress()
            }
        }
        conQueue.startNextTask()

}
