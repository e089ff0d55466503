/*
 * Sealed web view state whose only variant, Loading, carries progress.
 */
package com.dalvirex.android.viewModel

import androidx.annotation.Keep

sealed class WebViewState {
    @Keep
    data class Loading(val progress: Int) : WebViewState()
}
