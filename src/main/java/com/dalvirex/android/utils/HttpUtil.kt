/*
 * Wraps an HTTP call's outcome as either the response text or the thrown error, for callers to
 * match with when.
 */
package com.dalvirex.android.utils

import androidx.annotation.Keep

object HttpUtil {
    /**
     * Because the class is sealed, a when over Success and Error needs no else branch.
     */
    sealed class Result {
        @Keep
        data class Success(val data: String): Result() {
            /**
             * Prints "Success(...)", with data included in full.
             */
            override fun toString() = "Success(data=$data)"
        }

        @Keep
        data class Error(val exception: Throwable): Result() {
            /**
             * Prints "Error(...)".
             */
            override fun toString() = "Error(exception=$exception)"
        }
    }
}
