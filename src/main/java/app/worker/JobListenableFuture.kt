package app.worker

import com.google.common.util.concurrent.ListenableFuture
import androidx.concurrent.futures.ResolvableFuture
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

@Suppress("SpellCheckingInspection")
class JobListenableFuture(
    job: Job,
) : ListenableFuture<Any> {
    val underlying = ResolvableFuture.create<Any>()

    override fun addListener(listener: Runnable, executor: Executor) {
        underlying.addListener(listener, executor)
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        return underlying.cancel(mayInterruptIfRunning)
    }

    override fun get(): Any {
        return underlying.get()
    }

    @Throws(InterruptedException::class, TimeoutException::class)
    override fun get(timeout: Long, unit: TimeUnit): Any {
        return underlying.get(timeout, unit)
    }

    override fun isCancelled(): Boolean {
        return underlying.isCancelled
    }

    override fun isDone(): Boolean {
        return underlying.isDone
    }

    init {
        job.invokeOnCompletion { cause ->
            if (cause is CancellationException) {
                underlying.cancel(true)
            } else if (cause != null) {
                underlying.setException(cause)
            }
        }
    }
}
