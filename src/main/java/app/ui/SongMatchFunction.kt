package app.ui

import app.data.ConvertRecord

// Returns the first record whose name or id equals the query.
fun matchSong(items: List<ConvertRecord>, query: String?): ConvertRecord? {
    for (value in items) {
        if (value.name == query || value.id == query) return value
    }
    // A null query matches records whose name or id is null.
    return null
}
