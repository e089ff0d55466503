package app.net

import okhttp3.Interceptor
import okhttp3.Response

class ConnectionCloseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .addHeader("Connection", "close")
            .build()
        return chain.proceed(request)
    }
}
