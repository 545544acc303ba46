/*
 * Builds a writing prompt from topic, tone, length and skill, streams the AI repository's reply
 * into a StateFlow, and saves the exchange to the local writing table. generateWriting drives that
 * path in order: prompt text, chat messages, streamed collection, a Firebase counter update for
 * some types, then the database insert. The history LiveData is filled from the same DAO by the
 * load methods and by updateHistory after a delete. The tone, length and skill LiveData hold the
 * screen's choices, with defaults Formal, Short and None.
 */
package com.braderio.voicegpt.ui.writing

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
import app.config.Constants
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import repository.AiRepository
import repository.OpenAIRepository
import repository.AiRepositoryImpl

class WritingViewModel(openAIRepo: AiRepository = AiRepositoryImpl()) : ViewModel() {
    /**
     * The constructor takes an AiRepository but stores it as OpenAIRepository, which compiles only
     * because AiRepository is that type or a subtype of it.
     */
    private val repository: OpenAIRepository = openAIRepo

    private val mutableInputText = MutableLiveData("")
    val inputText: MutableLiveData<String> = mutableInputText

    private val mutableTone = MutableLiveData("Formal")
    val tone: MutableLiveData<String> = mutableTone

    private val mutableLength = MutableLiveData("Short")
    val length: MutableLiveData<String> = mutableLength

    private val mutableSkill = MutableLiveData("None")
    val skill: MutableLiveData<String> = mutableSkill

    /**
     * Private mutable stream; result exposes it read-only, so only this class changes the text.
     */
    private val resultFlow = MutableStateFlow(value = "")

    val result = resultFlow.asStateFlow()

    /**
     * The DAO is resolved once, when the view model is built.
     */
    val db = AppDatabase.getInstance(MyApplication.ApplicationContextHolder.getAppContext()).writingDao()
    private val mutableHistory = MutableLiveData<List<WritingModel>>()
    val history: MutableLiveData<List<WritingModel>> = mutableHistory

    private val mutableCount = MutableLiveData(0)
    val count: MutableLiveData<Int> = mutableCount

    private val mutableTotal = MutableLiveData(0)
    val total: MutableLiveData<Int> = mutableTotal

    /**
     * The non-null assertion makes construction throw NullPointerException when no Firebase user
     * is signed in.
     */
    val userId = FirebaseAuth.getInstance().currentUser?.uid!!
    val usersReference = FirebaseDatabase.getInstance(Constants.DATABASE_URL).getReference("users")


    suspend fun generateWriting(
        topic: String,
        tone: String,
        length: String,
        skill: String,
        sourceType: Int,
        childSourceType: Int
    ) {
        // sourceType picks the prompt: 0 email (childSourceType 0 writes one, anything else
        // replies), 1 essay, 2 social post, 3 story, 4 song, 5 poem. Any other value yields an
        // empty prompt.
        val text = when (sourceType) {
            0 -> {
                if (childSourceType == 0) {
                    "write an email about $topic,with a $tone tone and " +
                            "$length length,using $skill writing skill "
                } else {
                    "this is a email content:$topic,you should reply to this email ,with a $tone tone and " +
                            "$length length,using $skill writing skill"

                }
            }

            1 -> {
                "write an academic essay about $topic,with a $tone tone and " +
                        "$length length,using $skill writing skill "
            }

            // childSourceType 0 gives Facebook, 1 Twitter, and any other value Linkin.
            2 -> {
                "write an ${
                    when (childSourceType) {
                        0 -> {
                            "Facebook"
                        }

                        1 -> {
                            "Twitter"
                        }

                        else -> {
                            "Linkin"
                        }
                    }
                } about $topic,with a $tone tone and " +
                        "$length length,using $skill writing skill "
            }

            3 -> {
                "write a story about $topic,with a $tone tone and " +
                        "$length length,using $skill writing skill "
            }

            5 -> {
                "write a poem about $topic,with a $tone tone " +
                        "and $length length  "
            }

            4 -> {
                "write a song about $topic,with a $tone tone and " +
                        "$length length "
            }

            else -> ""
        }

        // The system message asks for Markdown where code appears; the user message carries the
        // same text that is also passed as prompt.
        val messages = mutableListOf(
            ChatMessage(
                content = "Markdown style if exists code",
                role = Role.system
            ),
            ChatMessage(content = text, role = Role.user)
        )

        val myTextCompletionParam =
            TextCompletionParam(
                prompt = text,
                messages = messages
            )

        val flowData = repository.textCompletion(myTextCompletionParam)

        // Chunks are appended as they arrive, after resultFlow is cleared of any earlier result.
        resultFlow.value = ""
        // collect suspends until the stream completes, so the counting and saving below only see
        // the full reply. For example, chunks "Hi" and " there" leave result as "Hi there".
        flowData.collect{
            resultFlow.value += it
        }

        // Only types 0 to 3 raise a Firebase counter; songs (4), poems (5) and other values are
        // saved without one.
        when (sourceType) {
            0 -> {
                incrementCount("totalSendEmailCount")
            }

            1 -> {
                incrementCount("totalSendAcademicCount")
            }

            2 -> {
                incrementCount("totalSendSocialCount")
            }

            3 -> {
                incrementCount("totalSendStoryCount")
            }
        }

        // Every entry saved here uses type 3 whatever sourceType was, so a category reload by
        // sourceType will not find it.
        val data = WritingModel(
            question = topic,
            answer = resultFlow.value,
            createdAt = System.currentTimeMillis(),
            type = 3,
            length = length,
            tone = tone,
            tech = skill
        )
        // The entry is saved even when the reply is empty, for example after an unknown sourceType
        // produced an empty prompt.
        db.insert(data)

    }

    /**
     * Reads the user's node once, and SendCountListener then writes key and totalSendCount, each
     * increased by one.
     */
    fun incrementCount(key: String) {

        usersReference.child(userId)
            .addListenerForSingleValueEvent(SendCountListener(key, this@WritingViewModel))
    }


    suspend fun loadHistory() {
        // Assigning value on a MutableLiveData has to happen on the main thread, so these suspend
        // functions must be called there.
        mutableHistory.value = db.getAll()
    }

    suspend fun loadHistoryByCategory(category: Int) {
        // getByType filters on the category value, which is matched against WritingModel.type.
        mutableHistory.value = db.getByType(category)
    }

    /**
     * Deletes first so the reload no longer holds data. isTotal chooses all entries or only those
     * of data.type.
     */
    suspend fun updateHistory(data: WritingModel, isTotal: Boolean) {
        db.delete(data)
        if (isTotal) mutableHistory.value = db.getAll() else mutableHistory.value = db.getByType(data.type)
    }
}
