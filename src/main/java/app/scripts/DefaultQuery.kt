package app.scripts

/**
 * Built-in request bodies, one per QueryType of the same name, used when neither a body recorded
 * from the page nor a cached request_bodys.js gives one. operationName is the page's own query for
 * that kind of page; variables.uri, offset and limit are filled in for each call.
 */
enum class DefaultQuery(val query: String) {
    Playlist("""{"operationName":"fetchPlaylist","variables":{}}"""),
    Show("""{"operationName":"queryPodcastEpisodes","variables":{}}"""),
    Artist("""{"operationName":"queryArtistOverview","variables":{}}"""),
    Album("""{"operationName":"getAlbum","variables":{}}"""),
    Track("""{"operationName":"getTrack","variables":{}}"""),
    Episode("""{"operationName":"getEpisodeOrChapter","variables":{}}"""),
}
