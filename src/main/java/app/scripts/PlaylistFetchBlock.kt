package app.scripts

import app.core.QueryType
import com.dalvirex.android.trackBean.SpotifyPlaylist
import kotlinx.coroutines.CoroutineScope

/** One page of a track list, as a block for withContext: the page's WebView wants the main thread. */
class PlaylistFetchBlock(
    private val session: SpotifySession,
    private val type: QueryType,
    private val url: String,
    private val offset: Int,
    private val limit: Int,
    private val id: String,
) : suspend (CoroutineScope) -> SpotifyPlaylist? {
    override suspend fun invoke(scope: CoroutineScope): SpotifyPlaylist? =
        session.getTrackList(id, type, offset, limit, url)
}
