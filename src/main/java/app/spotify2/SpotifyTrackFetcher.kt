/*
 * Fetches a playlist's tracks in pages of 100 through a shared SpotifySession and pauses or aborts
 * entries of a shared ConvertQueue. getTrackList repeats PlaylistFetchBlock on the main dispatcher
 * with a growing offset and merges every page into the first page's playlist. A caller must set
 * webOperator before fetching, and cancelTasks acts only on downloadQueue.
 */
package app.spotify2

import app.core.QueryType
import app.download.ConvertQueue
import app.download.TaskStatus
import app.logging.Logger
import app.scripts.PlaylistFetchBlock
import app.scripts.SpotifySession
import com.dalvirex.android.trackBean.SpotifyPlaylist
import com.dalvirex.android.trackBean.SpotifyTrack
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlin.jvm.internal.Ref

object SpotifyTrackFetcher {

    /**
     * Must be set before getTrackList is called; while it is null, that call throws
     * IllegalStateException.
     */
    @JvmField
    @Volatile
    var webOperator: SpotifySession? = null

    /**
     * The queue whose tasks cancelTasks pauses and aborts.
     */
    @JvmField
    @Volatile
    var downloadQueue: ConvertQueue = ConvertQueue()

    /**
     * Loads the track list page by page until all tracks are read or one minute has passed.
     * Timeouts and errors share one retry counter per page; after the last retry the tracks
     * read so far are returned, or an exception is thrown if no page was read.
     */
    suspend fun getTrackList(
        id: String,
        type: QueryType,
        queryUrl: String,
        onProgress: (Int) -> Unit
    ): SpotifyPlaylist? {
        val operator = webOperator ?: throw IllegalStateException("WebOperator not bound!")
        val newItemList = mutableListOf<SpotifyTrack>()
        val offset = Ref.IntRef()
        val startTime = System.currentTimeMillis()
        val limit = 100
        // Starts at the largest Int so the loop runs until the first page reports the real total.
        var total = Int.MAX_VALUE
        var data: SpotifyPlaylist? = null

        // The one-minute limit is checked only between pages, so a page that is retrying can run
        // past it by up to three 10-second attempts plus delays.
        while (offset.element < total && System.currentTimeMillis() - startTime < 60_000) {
            var done = false
            var retry = 0
            val maxRetry = 3
            while (!done) {
                try {
                    Logger.i("getTrackList parser offset=${offset.element}, limit=$limit, retry=$retry")
                    // Each attempt is capped at 10 seconds, and on expiry the first catch block
                    // handles it.
                    val res: SpotifyPlaylist? = withTimeout(10_000) {
                        withContext(
                            Dispatchers.Main,
                            PlaylistFetchBlock(operator, type, queryUrl, offset.element, limit, id)
                        )
                    }
                    // Only the first page's playlist is kept as the result's base; later pages
                    // contribute only their items.
                    if (data == null) data = res
                    // A null page throws here and is counted as an error retry by the second
                    // catch.
                    total = res!!.tracks.total
                    val items = res.tracks.items
                    newItemList.addAll(items)
                    // Advances by the page size, not by the number of items received.
                    offset.element += limit
                    if (total > 0) {
                        // For example, offset 100 with total 250 reports 40, while offset 300 with
                        // total 250 is clamped to 250 and reports 100.
                        onProgress((minOf(offset.element, total)) * 100 / total)
                    }
                    done = true
                } catch (e: TimeoutCancellationException) {
                    retry++
                    Logger.e("getTrackList timeout at offset=${offset.element}, retry=$retry", e)
                    // The counter resets for each page, so three failures in a row on one page end
                    // the fetch.
                    if (retry >= maxRetry) {
                        Logger.e("getTrackList failed after max retries at offset=${offset.element}")
                        // If no page was read yet, there is nothing partial to return.
                        if (offset.element == 0) {
                            Logger.e("getTrackList Exception retry=$retry")
                            throw Exception("getTrackList Exception")
                        }
                        Logger.e("getTrackList timeout at offset=${offset.element}, retry=$retry", e)
                        // Returns the pages read so far, with total rewritten to the number of
                        // items collected and next cleared.
                        return data?.copy(
                            tracks = data.tracks.copy(
                                next = null,
                                total = newItemList.size,
                                items = newItemList
                            )
                        )
                    }
                    delay(1_000)
                } catch (e: Exception) {
                    // The caller's cancellation is no page error: it ends the fetch
                    if (e is CancellationException) throw e
                    retry++
                    Logger.e("getTrackList error at offset=${offset.element}, retry=$retry", e)
                    if (retry >= maxRetry) {
                        Logger.e("getTrackList failed after max retries at offset=${offset.element}")
                        // Mirrors the timeout path: it throws when nothing was read, otherwise
                        // returns the partial list.
                        return if (offset.element == 0) throw Exception("getTrackList Exception") else
                            data?.copy(
                                tracks = data.tracks.copy(
                                    next = null,
                                    total = newItemList.size,
                                    items = newItemList
                                )
                            )
                    }
                    delay(1_000)
                }
            }
        }
        Logger.i("getTrackList parser end offset=${offset.element}, limit=$limit")
        // total is replaced by the collected count, so a fetch stopped by the time limit reports
        // only what it read.
        return data?.copy(
            tracks = data.tracks.copy(
                next = null,
                total = newItemList.size,
                items = newItemList
            )
        )
    }

    /**
     * Pauses the task with the given id, or every task when id is null;
     * the affected tasks that were running are aborted.
     */
    @JvmStatic
    fun cancelTasks(id: String?) {
        val tasks = downloadQueue.tasks
        if (id != null) {
            // Only the first task with a matching id is affected, and it is aborted whatever its
            // status was.
            val task = tasks.firstOrNull { it.taskId == id }
            task?.setStatus(TaskStatus.PAUSED)
            task?.abort()
        } else {
            // Running tasks are picked before every status is set to PAUSED, because afterwards
            // none would match RUNNING.
            val runningTasks = tasks.filter { it.status == TaskStatus.RUNNING }
            tasks.forEach { it.setStatus(TaskStatus.PAUSED) }
            runningTasks.forEach { it.abort() }
        }
    }
}
