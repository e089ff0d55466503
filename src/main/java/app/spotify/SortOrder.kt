package app.spotify

/** The library's sort direction. */
enum class SortOrder { ASCENDING, DESCENDING }
