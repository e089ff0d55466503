package app.core

/**
 * The kinds of web player page that can be parsed. The lowercased name is the page's URL segment
 * and the uri type; label names the page script's transform; name keys the cached and default
 * request bodies.
 */
enum class QueryType(val label: String) {
    Playlist("playlist"),
    Show("show"),
    Artist("artist"),
    Album("album"),
    Track("track"),
    Episode("episode"),
}
