/*
 * Holds a location as an optional File or Uri, plus a custom flag.
 */
package com.dalvirex.android.backend

import android.net.Uri

import androidx.annotation.Keep

import java.io.File

@Keep
data class PathInfo(
    val file: File?,
    val uri: Uri?,
    val isCustom: Boolean
)
