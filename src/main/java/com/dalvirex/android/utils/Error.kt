package com.dalvirex.android.utils

import androidx.annotation.Keep

import net.Result

@Keep
data class `HttpUtil$Result$Error`(val exception: Throwable): Result() {
    /**
     * Prints "Error(...)" rather than the backtick class name that the generated toString would
     * print.
     */
    override fun toString() = "Error(exception=$exception)"
}
