/*
 * Sends each progress emission from the view model to TaskListCollector in per-task progress mode
 * (type 0).
 */
package app.ui

class DownloadStateCollector(private val owner: DownloadFragment) {
    suspend fun collect() {
        owner.viewModel.progress.collect(TaskListCollector(owner, 0))
    }
}
