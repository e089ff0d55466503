package spotify

import app.download.TaskList
import app.spotify2.SpotifyTrackFetcher

/**
 * After the download tab's delete (ActionClickListener kind 1), which takes the selected tasks off
 * its list and aborts them: those tasks leave the queue too.
 */
suspend fun removeDeletedTasks() {
    val queue = SpotifyTrackFetcher.downloadQueue
    queue.tasks.removeAll { it.selectDelete && it.abort }
    queue.tasksState.value = TaskList(queue.tasks)
}
