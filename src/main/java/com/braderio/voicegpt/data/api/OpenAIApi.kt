/*
 * Declares the Retrofit endpoints for text completion, chat completion and audio transcription.
 * Each method returns a Call that has not run yet. The two completion calls are marked @Streaming,
 * so the response body is read as it arrives rather than buffered first, and each takes its
 * Authorization header as an argument.
 */
package com.braderio.voicegpt.data.api

import com.google.gson.JsonObject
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

interface OpenAIApi {
    // 定义方法，用于获取文本完成度

    @POST("v1/completions")
    @Streaming
    fun textCompletionsWithStream(@Body body: JsonObject, @Header("Authorization") authorization: String): Call<ResponseBody>

    // 定义方法，用于获取聊天完成度
    @POST("v1/chat/completions")
    @Streaming
    fun textCompletionsTurboWithStream(@Body body: JsonObject, @Header("Authorization") authorization: String): Call<ResponseBody>

    @Multipart
    @POST("v1/audio/transcriptions")
    fun transAudio2Text(@Part file: MultipartBody.Part, @Part("model") model: RequestBody):Call<ResponseBody>
}
