package com.dalvirex.android.Updata.UpdateCheckResult

import androidx.annotation.Keep

import app.update.UpdateCheckResult

@Keep
data class UpdateAvailable(
    val versionCode: Int,
    val jsCode: Int,
    val versionName: String
) : UpdateCheckResult()
