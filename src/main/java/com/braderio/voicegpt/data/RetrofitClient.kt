package com.braderio.voicegpt.data

import app.config.AppConfig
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
}
