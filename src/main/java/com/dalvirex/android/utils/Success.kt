package com.dalvirex.android.utils

import androidx.annotation.Keep

import net.Result

@Keep
data class `HttpUtil$Result$Success`(val data: String): Result() {
    /**
     * Prints "Success(...)" rather than the backtick class name, with data included in full.
     */
    override fun toString() = "Success(data=$data)"
}
