/*
 * Wraps a list of LicenseInfo records as one immutable value.
 */
package com.dalvirex.android.viewModel

import androidx.annotation.Keep

@Keep
data class GetAccountInfoResponse(val licenses: List<LicenseInfo>)
