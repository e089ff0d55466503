package app.net

import com.dalvirex.android.utils.HttpUtil
import kotlinx.coroutines.CoroutineScope
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import app.logging.Logger

class PostBodyCall(
    private val body: Any,
    private val url: String,
    private val accessToken: String?,
) : suspend (CoroutineScope) -> Any {

    override suspend operator fun invoke(scope: CoroutineScope): Any {
        return try {
            val jsonString = HttpClient.gson.toJson(body)
            
            Logger.i("POST Request: $url\nData: $jsonString")

            val requestBuilder = Request.Builder().url(url)
            requestBuilder.post(jsonString.toRequestBody(HttpClient.jsonMediaType))
            
            if (accessToken != null) {
                requestBuilder.header("Authorization", "Bearer $accessToken")
            }
            
            val request = requestBuilder.build()
            HttpClient.executeRequest(request)
        } catch (e: Exception) {
            HttpUtil.Result.Error(e)
        }
    }
}
