/*
 * Kept value holder that pairs a request URL and body with its query type.
 */
package com.dalvirex.android.interfaceimpl

import androidx.annotation.Keep

import app.core.QueryType

@Keep
data class InterceptedRequest(
    val url: String,
    val body: String,
    val type: QueryType,
)
