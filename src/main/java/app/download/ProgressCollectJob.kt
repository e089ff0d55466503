package app.download

class ProgressCollectJob(private val task: DownloadTask, private val owner: ConvertQueue) {
    /**
     * Suspends while the progress flow runs, feeding each value into the queue's map.
     */
    suspend fun collectProgress() {
        task.progressFlow.collect(ResultCollector(0, owner, task))
    }
}
