package app.di2

import android.content.Context
import app.R
import data.network.HeaderInterceptor
import data.network.ResultCallAdapterFactory
import data.network.api.ApiService
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.util.concurrent.Executor

/**
 * Builds the ApiService against the base URL of the string resource label_value. A screen whose
 * Call callbacks touch its views passes the main thread's executor, where Retrofit's Android
 * platform delivers them (a plain JVM has no such default).
 */
object NetworkModule {
    @JvmStatic
    @JvmOverloads
    fun provideApiService(context: Context, callbackExecutor: Executor? = null): ApiService {
        val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
            coerceInputValues = true
        }
        val client = OkHttpClient.Builder().addInterceptor(HeaderInterceptor()).build()
        return Retrofit.Builder()
            .baseUrl(context.getString(R.string.label_value))
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .client(client)
            .apply { if (callbackExecutor != null) callbackExecutor(callbackExecutor) }
            .build()
            .create(ApiService::class.java)
    }
}
