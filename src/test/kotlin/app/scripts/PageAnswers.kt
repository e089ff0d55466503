package app.scripts

import org.json.JSONArray
import org.json.JSONObject

/**
 * A page answer of the track-list script, in the shape it hands to AndroidBridge.onTrackList:
 * rows `offset` until `offset + count` of `total`, each playable and checked unless `rows` says
 * otherwise.
 */
fun trackListAnswer(offset: Int, count: Int, total: Int, rows: (Int, JSONObject) -> Unit = { _, _ -> }): String {
    val items = JSONArray()
    for (i in offset until offset + count) {
        val row = JSONObject().put("id", "t$i").put("playlist", "Road Songs").put("name", "Song $i")
            .put("uri", "track:t$i").put("album", JSONObject().put("name", "Roads").put("release_date", ""))
            .put("artists", JSONArray().put(JSONObject().put("name", "Artist $i").put("uri", "artist:$i")))
            .put("durationMs", 180_000).put("type", "Track").put("isVideo", false).put("track", i + 1)
            .put("year", 2020).put("disc", 1).put("playable", true).put("image", "").put("isChecked", true)
        rows(i, row)
        items.put(row)
    }
    return JSONObject().put("id", "p1").put("image", "").put("name", "Road Songs").put("description", "")
        .put("type", "Playlist").put("uri", "playlist:p1").put("releaseDate", "2020-05")
        .put("tracks", JSONObject().put("limit", 100).put("offset", offset).put("total", total).put("items", items))
        .toString()
}
