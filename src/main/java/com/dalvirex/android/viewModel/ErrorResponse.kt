/*
 * Holds an error code and message pair as one immutable value.
 */
package com.dalvirex.android.viewModel

import androidx.annotation.Keep

@Keep
data class ErrorResponse(val errorCode: Int, val message: String)
