package app.download

class PathCollectJob(private val viewModel: DownloadTask, private val owner: ConvertQueue) {
    /**
     * Suspends while the progress flow runs, feeding each value into the queue's map.
     */
    suspend fun collectPaths() {
        viewModel.progressFlow.collect(ResultCollector(0, owner, viewModel))
    }
}
