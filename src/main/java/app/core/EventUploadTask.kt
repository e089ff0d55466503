/*
 * Wraps a single event in a JSON envelope with the protocol version and current user info, posts
 * it to TraceMessageBuilder.serverUrl and reports whether the response succeeded; any exception
 * yields false.
 */
package app.core

import android.content.Context
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import app.logging.Logger

object EventUploadTask {
    suspend fun upload(context: Context, event: JSONObject): Boolean {
        return try {
            val body = JSONObject().apply {
                put("version", TraceMessageBuilder.USER_TRACE_PROTOCOL_VERSION)
                put("target", TraceMessageBuilder.buildUserInfo(context))
                // The events array is stored as its serialized string, not as a nested JSON array.
                put("events", JSONArray().put(event).toString())
            }.toString().toRequestBody("application/json".toMediaType())

            Logger.i("postEvent body $body")
            Logger.i("postEvent SERVER_URL ${TraceMessageBuilder.serverUrl}")

            val request = Request.Builder()
                .url(TraceMessageBuilder.serverUrl)
                .post(body)
                .build()

            // use closes the response after reading isSuccessful, which is true only for 2xx
            // codes; execute blocks the calling thread.
            TraceMessageBuilder.client.newCall(request).execute().use { it.isSuccessful }
        } catch (e: Exception) {
            false
        }
    }
}
