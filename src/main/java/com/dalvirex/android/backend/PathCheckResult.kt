package com.dalvirex.android.backend

import androidx.annotation.Keep

/** What SaveLocationManager.resolveSavePath found for the save location. */
@Keep
sealed class PathCheckResult {
    /** The location can be written and has room. */
    object DefaultPathMode : PathCheckResult()

    /** The location cannot be written. */
    object PathCheckFailed : PathCheckResult()

    /**
     * availableMB is the free space in megabytes for path.
     */
    @Keep
    data class InvalidDiskSpace(val path: String, val availableMB: Long) :
        PathCheckResult()
}
