package app.worker

import androidx.work.CoroutineWorker
import kotlinx.coroutines.CoroutineScope

@Suppress("SpellCheckingInspection")
class StartWorkLambda(
    val initialFuture: JobListenableFuture,
    val worker: CoroutineWorker,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The worker supplies no foreground information, so the future is never completed here
        throw IllegalStateException("Not implemented")
    }
}
