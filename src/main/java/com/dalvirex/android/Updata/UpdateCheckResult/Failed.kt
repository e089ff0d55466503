package com.dalvirex.android.Updata.UpdateCheckResult

import androidx.annotation.Keep

import app.update.UpdateCheckResult

@Keep
data class Failed(val reason: String) : UpdateCheckResult()
