package app.worker

import androidx.work.CoroutineWorker
import kotlinx.coroutines.CoroutineScope

class DoWorkLambda(
    private val worker: CoroutineWorker,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val v = worker.doWork()
            worker.g.set(v)
        } catch (throwable: Throwable) {
            worker.g.setException(throwable)
        }
    }
}
