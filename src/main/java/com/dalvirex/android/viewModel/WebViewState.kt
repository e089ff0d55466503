package com.dalvirex.android.viewModel

import androidx.annotation.Keep
import com.bumptech.glide.d_2

sealed class WebViewState {
    @Keep
    data class Loading(val progress: Int) : d_2()
}
