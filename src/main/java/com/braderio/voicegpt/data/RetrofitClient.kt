package com.braderio.voicegpt.data

import app.config.AppConfig
import com.braderio.voicegpt.data.api.OpenAIApi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitClient {
    private val loggingInterceptor = HttpLoggingInterceptor()

    /**
     * Built on first use of api; the BODY level logs full request and response bodies.
     */
    private val retrofit: Retrofit by lazy {
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        // The API key travels in this header; keep it out of the request log
        loggingInterceptor.redactHeader("Authorization")
        Retrofit.Builder().baseUrl(AppConfig.baseUrl)
            .client(
                OkHttpClient.Builder().connectTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS).writeTimeout(120, TimeUnit.SECONDS)
                    .also {
                        it.addInterceptor(loggingInterceptor)
                    }.build()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    val api: ApiInterface by lazy {
        retrofit.create(ApiInterface::class.java)
    }

    /** The streamed text API, on the base URL AppConfig holds now (Remote Config may have changed it). */
    fun openAIApi(): OpenAIApi = retrofit.newBuilder().baseUrl(AppConfig.baseUrl).build().create(OpenAIApi::class.java)
}
