/*
 * Fetches the tracks for a playlist-style link through SpotifyTrackFetcher, reports progress via
 * TrackListCallback, and stores the result in the view model.
 */
package app.spotify

import app.core.QueryType
import app.logging.Logger
import app.spotify2.SpotifyTrackFetcher

internal suspend fun PlaylistFetch(
    info: MainViewModel,
    playlistUrl: String,
    urlType: QueryType
) {

    val playlistId = info.extractPlaylistId(playlistUrl, urlType)
    try {
        info.parseProgress.value = 0
        val result = SpotifyTrackFetcher.getTrackList(
            queryUrl = "https://api-partner.spotify.com/pathfinder/v2/query",
            type = urlType,
            id = playlistId ?: throw Exception("No $urlType id in $playlistUrl"),
            onProgress = TrackListCallback(
                viewModel = info
            )
        )
        info.playlistData.value = result
    } catch (e: Exception) {
        Logger.e("parserProgress error1: ${info.parseProgress.value}")
        // Any failure, including a missing id, lowers parseProgress by one from where it stood,
        // for example from 0 to -1, and leaves playlistData unchanged.
        info.parseProgress.value -= 1
        Logger.e("parserProgress error2: ${info.parseProgress.value}")
    }
}
