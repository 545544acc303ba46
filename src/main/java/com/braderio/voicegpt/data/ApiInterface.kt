/*
 * Declares the Retrofit endpoints for chat completions, text completions and audio transcription,
 * each taking its Authorization header from the caller. Chat returns a raw Call<ResponseBody>
 * marked @Streaming so the body can be read as it arrives, while the two suspend methods return
 * Any.
 */
package com.braderio.voicegpt.data

import com.google.gson.JsonObject as ChatRequest
import com.google.gson.JsonObject as CompletionRequest
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Streaming

interface ApiInterface {

    /**
     * The leading slash resolves this path from the host root, dropping any path in the base URL,
     * unlike the two relative paths below.
     */
    @POST("/v1/chat/completions")
    @Streaming
    fun chatWithGpt(
        @Body questions: ChatRequest,
        @Header("Authorization") authorization: String,
        @Header("Content-Type") contentType: String,
    ): Call<ResponseBody>

    @POST("v1/completions")
    suspend fun askGpt(
        @Body questions: CompletionRequest,
        @Header("Authorization") authorization: String,
        @Header("Content-Type") contentType: String,
    ): Any

    @Multipart
    @POST("v1/audio/transcriptions")
    suspend fun transAudio2Text(
        @Part file: MultipartBody.Part,
        @Part("model") model: RequestBody,
        @Header("Authorization") authorization: String,
    ): Any
}
