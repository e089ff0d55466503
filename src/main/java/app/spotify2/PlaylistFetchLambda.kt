@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.spotify2

import app.core.QueryType
import app.scripts.PlaylistFetchBlock
import app.scripts.SpotifySession
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.k0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Suspend block that runs the playlist fetch step on the main dispatcher.
class PlaylistFetchLambda(
    @JvmField val client: SpotifySession,
    @JvmField val query: String,
    @JvmField val source: QueryType,
    @JvmField val token: String,
    @JvmField val state: k0_2,
    @JvmField val index: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    @JvmField
    var label = 0

    /**
     * Every invocation gets a fresh instance with label 0, carrying over the same captured values.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return PlaylistFetchLambda(client, query, source, token, state, index, completion as Continuation<Any?>)
    }

    override fun invoke(coroutineScope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(coroutineScope, completion) as PlaylistFetchLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        var outcome: Any? = result.value
        val label = this.label
        // Label 0 is the first run and label 1 is the resume after the main-thread block. Any
        // other value means resume was called before invoke.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // A failure from the block is rethrown here instead of being returned as a value.
            outcome.throwOnFailure()
        } else {
            outcome.throwOnFailure()
            val query = this.query
            val source = this.source
            val token = this.token
            // The count is read once, when the block is built, and not when it runs.
            val count = state.a
            val index = this.index
            // The label is set before starting the block, so a later resume takes the label 1
            // branch.
            this.label = 1
            val session = client
            val block = PlaylistFetchBlock(session, source, token, count, index, query, null)
            // Resumes this lambda with the result once the main-thread block completes.
            @Suppress("UNCHECKED_CAST")
            outcome = (suspend {
                withContext(Dispatchers.Main, block as suspend CoroutineScope.() -> Any?)
            }).startCoroutineUninterceptedOrReturn(this)
            // When the block suspends, the marker is passed up and the result arrives later
            // through a resume. Otherwise the block's value is returned directly.
            if (outcome === coroutineSuspended) {
                return coroutineSuspended
            }
        }
        return outcome
    }
}
