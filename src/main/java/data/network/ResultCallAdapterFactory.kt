/*
 * Adapts Retrofit calls declared as Call<ApiResponse<T>> so that the converter parses only T and
 * this code builds the ApiResponse around it. get picks out the matching return types and returns
 * an adapter whose adapt wraps each Call in ApiResponseCall. ApiResponseCall forwards each Call
 * method to the underlying call. Both execute and enqueue run their results through wrap, so the
 * synchronous path and the callback path fail on the same conditions.
 */
package data.network

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import sjw.core.monkeysphone.data.network.retrofit.ApiResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets ApiService's suspend calls return ApiResponse<T>: the body of a successful reply becomes
 * ApiResponse("Y", body); an HTTP error or an empty body fails the call with HttpException.
 * Calls declared as Call<T> are left to Retrofit's own adapter.
 */
class ResultCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null makes Retrofit try its next factory; this happens for any raw type other
        // than Call and for a Call with no type argument.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val callType = getParameterUpperBound(0, returnType)
        // For Call<ApiResponse<FaqListResponse>>, callType is ApiResponse<FaqListResponse> and
        // bodyType is FaqListResponse. getParameterUpperBound reduces a wildcard such as ? extends
        // X to X.
        if (getRawType(callType) != ApiResponse::class.java || callType !is ParameterizedType) return null
        val bodyType = getParameterUpperBound(0, callType)
        return object : CallAdapter<Any, Call<ApiResponse<Any>>> {
            // The converter deserializes the HTTP body as bodyType, never as ApiResponse itself.
            override fun responseType(): Type = bodyType
            override fun adapt(call: Call<Any>): Call<ApiResponse<Any>> = ApiResponseCall(call)
        }
    }
}

private class ApiResponseCall<T : Any>(private val delegate: Call<T>) : Call<ApiResponse<T>> {
    private fun wrap(response: Response<T>): Response<ApiResponse<T>> {
        val body = response.body()
        // A 204 reply counts as successful but has a null body, so it still throws. A 404 throws
        // too, and the HttpException keeps its code.
        if (!response.isSuccessful || body == null) throw HttpException(response)
        return Response.success(response.code(), ApiResponse("Y", body))
    }

    override fun enqueue(callback: Callback<ApiResponse<T>>) {
        delegate.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                // wrap's HttpException is routed to onFailure, and the return keeps onResponse
                // from also being called for the same reply.
                val wrapped = try {
                    wrap(response)
                } catch (e: HttpException) {
                    callback.onFailure(this@ApiResponseCall, e)
                    return
                }
                callback.onResponse(this@ApiResponseCall, wrapped)
            }

            // Network and conversion errors pass through unchanged, reported against this wrapper
            // so the caller sees the call it enqueued.
            override fun onFailure(call: Call<T>, t: Throwable) = callback.onFailure(this@ApiResponseCall, t)
        })
    }

    override fun execute(): Response<ApiResponse<T>> = wrap(delegate.execute())
    /**
     * The clone wraps a clone of the delegate, so the copy can run independently with the same
     * request.
     */
    override fun clone(): Call<ApiResponse<T>> = ApiResponseCall(delegate.clone())
    override fun isExecuted(): Boolean = delegate.isExecuted
    override fun cancel() = delegate.cancel()
    override fun isCanceled(): Boolean = delegate.isCanceled
    override fun request(): Request = delegate.request()
    override fun timeout(): Timeout = delegate.timeout()
}
