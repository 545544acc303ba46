/*
 * Backs a language tool screen with LiveData for languages, input text, recent languages and a
 * counter, plus a StateFlow carrying model output. `normalizeText` and `translateText` follow the
 * same path. Each builds a system instruction and the user's text as chat messages and streams the
 * repository's reply into `outputState` chunk by chunk. After the stream ends, each saves the
 * question and the accumulated answer to Room history. Recent languages are read from
 * SharedPreferences into LiveData.
 */
package com.braderio.voicegpt.ui.language

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.chat2.ChatMessage
import app.chat2.Role
import app.chat2.TextCompletionParam
import app.chat2.WritingModel

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.braderio.voicegpt.data.AppDatabase
import com.braderio.voicegpt.di.MyApplication

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import java.util.Locale

import app.config.Constants

import repository.AiRepositoryImpl
import repository.OpenAIRepository

/**
 * The repository defaults to `AiRepositoryImpl`; passing another `OpenAIRepository` replaces the
 * source of streamed text.
 */
class LTViewModel (private val openAIRepo: OpenAIRepository = AiRepositoryImpl()): ViewModel() {
    val mutableAllLanguages = MutableLiveData<MutableList<String>>()
    val allLanguages: LiveData<MutableList<String>> get()= mutableAllLanguages
    /**
     * Starts as the device's default locale language name, read once when the ViewModel is built.
     */
    val mutableDisplayLanguage = MutableLiveData<String>(Locale.getDefault().displayLanguage)
    val displayLanguage: LiveData<String> get() = mutableDisplayLanguage
    val mutableInputText = MutableLiveData<String>("")
    val inputText: LiveData<String> get() = mutableInputText
    val mutableRecentLanguages = MutableLiveData<MutableList<String>>()
    val recentLanguages: LiveData<MutableList<String>> get() = mutableRecentLanguages
    val mutableCounter = MutableLiveData<Int>(0)
    private val outputState = MutableStateFlow("")
    /**
     * Read-only view of `outputState`; collectors see every appended chunk as the reply streams
     * in.
     */
    val outputFlow = outputState.asStateFlow()

    init {
    // Firebase
        val user = FirebaseAuth.getInstance().currentUser
        // `!!` throws a NullPointerException when no user is signed in, so constructing this
        // ViewModel requires a signed-in Firebase user.
        val uid = user?.uid!!
        val database = FirebaseDatabase.getInstance(Constants.DATABASE_URL)
        val usersRef = database.getReference("users")

    }

    // Room history
    private val historyDao  =
        AppDatabase.getInstance(MyApplication.getAppContext()).writingDao()
    val TAG = "LTViewModel"

    /**
     * A null `text` becomes the string "null" through `toString()`, in both the prompt and the
     * saved question.
     */
    suspend fun normalizeText(text: String?) {
        val messages = mutableListOf<ChatMessage>()
        messages.add(ChatMessage("You will be provided with statements, and your task is to convert them to standard English", Role.system))
        messages.add(ChatMessage(text.toString(), Role.user))

        val parameter = TextCompletionParam(
            prompt = text.toString(),
            messages = messages
        )
        val responseStream = openAIRepo.streamText(parameter)

        // Cleared before collecting, so the flow shows only this call's reply, not the previous
        // one's.
        outputState.value = ""
        // `collect` suspends until the stream completes. If the stream throws, the exception
        // propagates and no history row is written.
        responseStream.collect{
            // Chunks are appended to this call's output, which is also the saved answer.
            outputState.value += it
        }
        //write to local database
        val msgInsert = WritingModel(
            question = text.toString(),
            answer = outputState.value,
            createdAt = System.currentTimeMillis(),
            type = 5
        )
        // Runs only after the full reply has arrived; the row stores type 5.
        historyDao.insert(msgInsert)
    }

    suspend fun translateText(text: String?, language: String?) {
        // A null `language` is interpolated as "null" in the instruction.
        val sysmsg = "You will be provided with a sentence, and your task is to translate it into $language."

        val messages = mutableListOf<ChatMessage>()
        messages.add(ChatMessage(sysmsg, Role.system))
        messages.add(ChatMessage(text.toString(), Role.user))

        val parameter = TextCompletionParam(
            prompt = text.toString(),
            messages = messages
        )
        val responseStream = openAIRepo.streamText(parameter)

        // Resetting here works the same way as in `normalizeText`: the output shows only this
        // translation.
        outputState.value = ""
        responseStream.collect{
            outputState.value += it
        }
        //write to local database
        val msgInsert = WritingModel(
            question = text.toString(),
            answer = outputState.value,
            createdAt = System.currentTimeMillis(),
            type = 5
        )
        // Saved with the same type 5 as normalization, so the two kinds of entry share one type in
        // history.
        historyDao.insert(msgInsert)
    }

    /**
     * Reads one language per line and drops blank lines. For example, "French\nGerman\n" yields
     * ["French", "German"], and a missing key yields the default "", which gives an empty list.
     */
    fun loadRecentLanguages(context: Context) {
        val sharedPreferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
        // Stored one language per line, newest first.
        val set = sharedPreferences.getString("recentLangs", "")?.lines()?.filter { it.isNotEmpty() }
        Log.e(TAG, "recentLangsSet size:${set?.size}")
        mutableRecentLanguages.value = set?.toMutableList()
    }

}
