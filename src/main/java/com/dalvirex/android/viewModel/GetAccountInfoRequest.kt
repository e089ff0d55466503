/*
 * Carries an operating-system name and a language as one request value.
 */
package com.dalvirex.android.viewModel

import androidx.annotation.Keep

@Keep
data class GetAccountInfoRequest(val os: String, val language: String)
