/*
 * Sends a parse trace payload with the owner fragment's context and logs what the send returns.
 */
package app.ui

import app.logging.Logger
import app.core.TraceMessageBuilder
import org.json.JSONObject

internal suspend fun sendParseTrace(owner: HomeFragment, payload: JSONObject) {
    // requireContext throws if the fragment is not attached.
    val ctx= owner.requireContext()
    val sent = TraceMessageBuilder.sendTrace(ctx, payload)
    Logger.d("UploadTrace parse sent: $sent")
}
