/*
 * Callers tell the outcomes apart with when: a newer build's codes and name, nothing newer, or a
 * failure's reason.
 */
package com.dalvirex.android.Updata

import androidx.annotation.Keep

/**
 * The outcome of one update check.
 */
sealed class UpdateCheckResult {

    @Keep
    data class UpdateAvailable(
        val versionCode: Int,
        val jsCode: Int,
        val versionName: String
    ) : UpdateCheckResult()

    object UpToDate : UpdateCheckResult()

    @Keep
    data class Failed(val reason: String) : UpdateCheckResult()
}
