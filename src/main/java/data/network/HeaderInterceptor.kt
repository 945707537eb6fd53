package data.network

import okhttp3.Interceptor
import okhttp3.Response

/** Asks every ApiService request for a JSON reply. */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}
