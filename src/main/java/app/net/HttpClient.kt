/*
 * Holds one shared OkHttpClient, built on first use and checking server certificates through
 * PlatformTrustManager. executeRequest runs blocking calls and turns them into HttpUtil results.
 * postWithRetry sends a POST to each base URL in turn until one succeeds.
 */
package app.net

import com.dalvirex.android.utils.HttpUtil
import com.google.gson.Gson
import kotlinx.coroutines.coroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import javax.net.ssl.SSLContext

object HttpClient {
    /**
     * lazy builds the client once, on first access, and every request reuses it.
     */
    val client: OkHttpClient by lazy { createClient() }
    val gson = Gson()
    val jsonMediaType = "application/json; charset=utf-8".toMediaType()

    /** A 2xx answer is Success with its body; any other is Error whose message is the body. */
    fun executeRequest(request: Request): HttpUtil.Result = try {
        client.newCall(request).execute().use { response ->
            val body = response.body?.string() ?: ""
            // A non-2xx answer carries its body as the exception message; a missing body reads as
            // "".
            if (response.isSuccessful) HttpUtil.Result.Success(body) else HttpUtil.Result.Error(Exception(body))
        }
    } catch (e: IOException) {
        // Only IOException is caught; other exceptions reach the caller.
        HttpUtil.Result.Error(IOException("Net error: ${e.message}", e))
    }

    fun createClient(): OkHttpClient {
        val trustManager = PlatformTrustManager()
        val sslContext = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }
        return OkHttpClient.Builder()
            .sslSocketFactory(sslContext.socketFactory, trustManager)
            .addInterceptor(ConnectionCloseInterceptor())
            .build()
    }

    /** POSTs body to "$base/$path" for each base in turn until one answers Success; else the last Error. */
    suspend fun postWithRetry(urls: List<String>, path: String, body: Any, token: String? = null): HttpUtil.Result {
        // With an empty urls list, this placeholder Error is returned unchanged.
        var result: HttpUtil.Result = HttpUtil.Result.Error(IOException("Net error"))
        for (base in urls) {
            result = coroutineScope { PostJsonCall(body, "$base/$path", token)(this) } as HttpUtil.Result
            if (result is HttpUtil.Result.Success) break
        }
        return result
    }
}
