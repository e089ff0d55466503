package com.dalvirex.android.backend.PathCheckResult

import androidx.annotation.Keep

import com.bumptech.glide.c_2

/**
 * availableMB is the free space in megabytes for path.
 */
@Keep
data class InvalidDiskSpace(val path: String, val availableMB: Long) :
    c_2()
