package app.http

/** The trace's HTTP client. */
typealias TraceClient = okhttp3.OkHttpClient
