/*
 * Sends the payload through TraceMessageBuilder with the queue's context and logs the result; a
 * null context makes `!!` throw.
 */
package app.download

import app.core.TraceMessageBuilder
import app.logging.Logger
import org.json.JSONObject

class UploadTraceStartSender(private val owner: ConvertQueue, private val payload: JSONObject) {
    suspend fun send() {
        val context = owner.context?.context!!
        val result = TraceMessageBuilder.sendTrace(context, payload)
        Logger.i("UploadTrace queue start sent: $result")
    }
}
