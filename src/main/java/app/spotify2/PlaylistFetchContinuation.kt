@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.spotify2

import app.core.QueryType
import app.scripts.SpotifySession
import com.dalvirex.android.trackBean.SpotifyPlaylist
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.k0_2

// Continuation state of SpotifyTrackFetcher.getTrackList.
class PlaylistFetchContinuation(@JvmField val owner: SpotifyTrackFetcher, completion: Continuation<Any?>?)
    : ContinuationImpl(completion) {
    /**
     * These fields keep getTrackList's locals alive across suspension points, so resuming can
     * continue with them.
     */
    @JvmField var result: Any? = null
    @JvmField var firstSavedInt: Int = 0
    @JvmField var secondSavedInt: Int = 0
    @JvmField var thirdSavedInt: Int = 0
    @JvmField var fourthSavedInt: Int = 0
    @JvmField var fifthSavedInt: Int = 0
    @JvmField var savedLong: Long = 0

    @JvmField var client: SpotifySession? = null
    @JvmField var source: QueryType? = null
    @JvmField var query: String? = null
    @JvmField var token: String? = null
    @JvmField var playlist: SpotifyPlaylist? = null
    @JvmField var tracks: List<*>? = null
    @JvmField var page: Function1<*, *>? = null
    @JvmField var state: k0_2? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit is set on label to flag a resume. Null is passed for every argument, so the
        // state comes from the fields saved here.
        val flagged = this.label or Integer.MIN_VALUE
        this.label = flagged

        return owner.getTrackList(null, null, null, null, this)
    }
}
