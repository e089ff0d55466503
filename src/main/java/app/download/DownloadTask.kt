package app.download

import com.dalvirex.android.trackBean.TrackAlbum
import com.dalvirex.android.trackBean.TrackArtist
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * One queued track. The constructor takes the names QueueTracksTask passes; the rows and the queue
 * read them under the names below (taskId, trackName, image, artists, album).
 */
class DownloadTask(
    uuid: String,
    val id: String,
    name: String,
    val spotifyUri: String,
    val duration: Long,
    status: TaskStatus,
    Album: TrackAlbum,
    val playlist: String?,
    cover: String?,
    Artist: List<TrackArtist>,
    val year: Int,
    val disc: Int,
    val trackNumber: Int,
    val tags: ArrayList<String>,
    val pathUUID: Long
) {
    val taskId = uuid
    val trackName = name
    val image = cover
    val artists = Artist
    val album = Album

    @Volatile
    private var currentStatus = status
    val status: TaskStatus get() = currentStatus
    fun setStatus(status: TaskStatus) {
        currentStatus = status
    }

    /** Checked by the download after each chunk. */
    @Volatile
    var abort = false
    fun abort() {
        abort = true
    }

    var retryCount = 0
    /** The reasons a run failed. */
    val errorCode: MutableList<String> = mutableListOf()

    /** 0..100 as the row shows it; progressFlow is the live value the queue collects. */
    var progress = 0
    val progressFlow = MutableStateFlow(0)

    var selectDelete = false
    var showDelete = false

    var contextHolder: ContextHolder? = null
}
