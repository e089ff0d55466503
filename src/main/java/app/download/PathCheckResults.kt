package app.download

import com.dalvirex.android.backend.PathCheckResult

// The path check's results under the names this package and its callers use.
typealias DefaultPathMode = PathCheckResult.DefaultPathMode
typealias PathCheckFailed = PathCheckResult.PathCheckFailed
