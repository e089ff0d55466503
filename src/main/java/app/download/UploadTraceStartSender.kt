package app.download

import app.core.TraceMessageBuilder
import app.logging.Logger
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class UploadTraceStartSender(private val owner: ConvertQueue, payloadRef: Ref.ObjectRef<JSONObject>) {
    private val payloadRef = payloadRef
    suspend fun send() {
        // Throws if the queue has no context. The payload is read when sending, not at
        // construction.
        val context = owner.context?.context!!
        val result = TraceMessageBuilder.sendTrace(context, payloadRef.element)
        Logger.i("UploadTrace queue start sent: $result")
    }
}
