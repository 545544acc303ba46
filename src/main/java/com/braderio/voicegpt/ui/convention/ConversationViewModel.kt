/*
 * Holds the chat state behind a conversation screen and streams model answers into it. Messages
 * live in a map from conversation id to a list ordered newest first, exposed through StateFlows.
 * sendPrompt rate-limits the prompt and inserts a placeholder message at index 0. It then builds a
 * plain transcript and a role-tagged history from oldest to newest and collects the completion
 * stream into that placeholder, queueing spoken text along the way. Afterwards it bumps usage
 * counters in Firebase and stores the message. onCleared shuts down the shared speech engine.
 */
package com.braderio.voicegpt.ui.convention

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.chat2.ChatMessage
import app.chat2.ConversationModel
import app.chat2.GptModel
import app.chat2.MessageModel
import app.chat2.Role
import app.chat2.TextCompletionParam
import app.chat3.IncrementCountListener
import app.chat3.MessageLimiter
import app.speech.SpeechManager
import app.speech.SpeechQueueLoop
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.braderio.voicegpt.data.AppDatabase
import com.braderio.voicegpt.di.MyApplication
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.config.AppConfig
import common.TokenCounter
import repository.AiRepository
import repository.AiRepositoryImpl
import repository.ConversationRepository
import repository.ConversationRepositoryImpl
import repository.MessageRepository
import repository.MessageRepositoryImpl
import java.util.Date

/**
 * The defaults build repositories on the app-wide database; callers may pass other
 * implementations, which the fields below expose only through their interface types.
 */
class ConversationViewModel(
    conversationRepo: ConversationRepositoryImpl =
        ConversationRepositoryImpl(AppDatabase.getInstance(MyApplication.getAppContext()).conversationDao()),
    messageRepo: MessageRepositoryImpl =
        MessageRepositoryImpl(AppDatabase.getInstance(MyApplication.getAppContext()).messageDao()),
    openAIRepo: AiRepositoryImpl = AiRepositoryImpl()
) : ViewModel() {

    val conversationRepo: ConversationRepository = conversationRepo
    val messageRepo: MessageRepository = messageRepo
    val openAIRepo: AiRepository = openAIRepo

    val ttsMuted = MutableLiveData(false)
    val ttsMutedState: LiveData<Boolean> = ttsMuted

    val modelSelection = MutableLiveData(0)
    val modelSelectionState: LiveData<Int> = modelSelection

    /**
     * A new conversation id is the current time in milliseconds written as a decimal string.
     */
    val conversationId = MutableStateFlow(Date().time.toString())
    /**
     * Each list keeps the newest message at index 0, because new messages are always inserted
     * there.
     */
    val messagesByConversation = MutableStateFlow(hashMapOf<String, MutableList<MessageModel>>())
    val conversationIdFlow: StateFlow<String> = conversationId.asStateFlow()
    val messagesFlow = messagesByConversation.asStateFlow()

    val conversationList = MutableStateFlow(mutableListOf<ConversationModel>())

    val isLoading = MutableLiveData(false)
    val isLoadingState: LiveData<Boolean> = isLoading

    /**
     * 0 selects gpt35Turbo and the GPT-3 counters; 1 selects gpt4 and the GPT-4 counters.
     */
    val modelVersion = MutableLiveData(0)
    val modelVersionState: LiveData<Int> = modelVersion

    /**
     * Reuses the process-wide SpeechManager or creates it on first use; onCleared nulls it, so the
     * next view model gets a fresh one.
     */
    val speechManager: SpeechManager = run {
        val context = MyApplication.getAppContext()
        if (SpeechManager.INSTANCE == null) {
            SpeechManager.INSTANCE = SpeechManager(context)
        }
        SpeechManager.INSTANCE!!
    }
    /**
     * Throws if nobody is signed in, so this class may only be built after sign-in.
     */
    val userId = FirebaseAuth.getInstance().currentUser!!.uid
    val usersRef: DatabaseReference = FirebaseDatabase.getInstance(AppConfig.DATABASE_URL).getReference("users")

    /**
     * Shuts down text-to-speech and clears the singleton so a later instance does not reuse a dead
     * engine.
     */
    override fun onCleared() {
        speechManager.tts?.shutdown()
        speechManager.tts = null
        SpeechManager.INSTANCE = null
    }

    suspend fun saveUserMessage(text: String) {
        val conv = ConversationModel(
            id = conversationId.value,
            title = text,
            createdAt = System.currentTimeMillis(),
            author = FirebaseAuth.getInstance().currentUser!!.uid
        )
        conversationRepo.insert(conv)
        // Assigning a new list is what makes the StateFlow emit; re-assigning the same mutated
        // list compares equal and emits nothing.
        val current = conversationList.value.toMutableList()
        current.add(0, conv)
        conversationList.value = current
    }

    /**
     * Reads the user's node once and writes the stored value plus one; a missing or null value
     * counts as 0, so the first call writes 1.
     */
    fun incrementCounter(key: String) {
        usersRef.child(userId).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val count = snapshot.child(key).getValue(Int::class.java)
                usersRef.child(userId).child(key).setValue((count ?: 0) + 1)
            }
            override fun onCancelled(error: DatabaseError) {
                Log.d("CONVERSION", "--adCount onCancelled--")
            }
        })
    }

    suspend fun loadMessages(convId: String) {
        val msgs = messageRepo.getMessagesByConversation(convId).toMutableList()
        Log.e("CONVERSION", "fetchMessagesFromDao messages size =${msgs.size}")
        updateMessages(msgs)
    }

    /**
     * Returns the list held in the map itself, or a detached empty list, so callers copy it before
     * changing it.
     */
    fun getMessages(convId: String): MutableList<MessageModel> =
        messagesByConversation.value[convId] ?: mutableListOf()

    suspend fun sendPrompt(context: Context, prompt: String) {
        // Double-checked creation of the shared limiter under its companion's lock.
        val limiter = MessageLimiter.instance ?: synchronized(MessageLimiter) {
            MessageLimiter.instance ?: MessageLimiter(context).also { MessageLimiter.instance = it }
        }
        val now = System.currentTimeMillis()
        // Timestamps are appended in time order, so expired ones are dropped from the front until
        // the oldest falls inside the window.
        while (limiter.timestamps.isNotEmpty()
            && now - limiter.timestamps.peekFirst()!! > MessageLimiter.WINDOW_MILLIS
        ) limiter.timestamps.removeFirst()
        // At most 30 prompts per window: with 30 recent timestamps, the 31st prompt is refused and
        // not recorded. Accepted ones are persisted as strings.
        val canSend = if (limiter.timestamps.size < 30) {
            limiter.timestamps.addLast(now)
            limiter.prefs.edit().putStringSet(
                "timestamps", limiter.timestamps.map { it.toString() }.toSet()
            ).apply()
            true
        } else false

        // A refused prompt appears as a local message carrying the error text; it is neither sent
        // nor stored.
        if (!canSend) {
            val err = MessageModel(
                conversationId = conversationId.value,
                question = prompt,
                answer = "Too many messages in the current time window...",
                createdAt = System.currentTimeMillis()
            )
            updateMessages(getMessages(conversationId.value).toMutableList().apply { add(0, err) })
            return
        }
        // Checked before the new message is added, so this saves the conversation record when
        // exactly one earlier message is shown.
        if (getMessages(conversationId.value).size == 1) saveUserMessage(prompt)
        val msg = MessageModel(
            conversationId = conversationId.value,
            question = prompt,
            answer = "Let me thinking...",
            createdAt = System.currentTimeMillis()
        )
        // The placeholder at index 0 is the entry the stream later overwrites.
        val updated = getMessages(conversationId.value).toMutableList().apply { add(0, msg) }
        updateMessages(updated)

        var answer = ""
        // The reversed list gives oldest first, and the placeholder contributes an empty Bot line;
        // for [B pending, A answered X] this yields "Human:A / Bot:X / Human:B / Bot:" on separate
        // lines.
        val allHistory = if (messagesByConversation.value[conversationId.value] == null) ""
        else run {
            var hist = ""
            messagesByConversation.value[conversationId.value]!!.reversed().forEach {
                hist += """Human:${it.question.trim()}
                |Bot:${if (it.answer == "Let me thinking...") "" else it.answer.trim()}""".trimMargin() + "\n"
            }
            hist
        }
        // Two system messages come first, then alternating user and assistant turns; the
        // placeholder adds only its question, so the new prompt is last.
        val history = if (messagesByConversation.value[conversationId.value] == null) listOf()
        else messagesByConversation.value[conversationId.value]!!.reversed().flatMap {
            listOf(
                ChatMessage(it.question),
                if (it.answer == "Let me thinking...") null else ChatMessage(it.answer, role = Role.assistant)
            )
        }.filterNotNull().let { listOf(
            ChatMessage("Markdown style if exists code", role = Role.system),
            ChatMessage(if (modelVersion.value != 0)
                "You are VoiceAI - an AI assistant powered by OpenAI’s latest available version model GPT-4"
            else "when be asked who are you ,you should say you are VoiceAI",
                role = Role.system),
        ) + it }
        val param = TextCompletionParam(
            prompt = allHistory,
            model = if (modelVersion.value == 0) GptModel.gpt35Turbo else GptModel.gpt4,
            messages = history
        )
        val flow = openAIRepo.complete(param)
        // LiveData.value must be set on the main thread, so this function is expected to run
        // there.
        isLoading.value = true
        var spoken = ""
                // When muted, current speech stops; otherwise a loop draining textQueue starts in
                // GlobalScope, which outlives this view model.
                if (ttsMuted.value == true) {
                    speechManager.tts?.stop()
                } else {
                    GlobalScope.launch { SpeechQueueLoop(speechManager).run() }
                }
        try {
        flow.collect { chunk ->
            if (ttsMuted.value == false) {
                // Matches only a chunk that is a single punctuation character. With answer "Hello
                // world" and spoken "Hello", a "," chunk queues " world" and spoken becomes "Hello
                // world", before the comma is appended.
                if (Regex("\\p{Punct}").matches(chunk)) {
                    spoken = answer.substring(spoken.length)
                    speechManager.textQueue.offer(spoken)
                    spoken = answer
                }
                }
            answer += chunk
                // Each chunk rewrites index 0 with the trimmed answer so far, through a copy so
                // the map flow emits.
                val list = getMessages(conversationId.value).toMutableList()
                val current = list[0]
                list[0] = MessageModel.withAnswer(current, answer.trim())
                updateMessages(list)
        }
        } catch (e: Exception) {
            // A network or API error ends the answer where it stopped; the code below still runs.
            if (e is CancellationException) throw e
            Log.e("CONVERSION", "completion failed", e)
        }
        // Queues whatever follows the last spoken point, after the stream ends or fails.
        spoken = answer.substring(spoken.length)
        speechManager.textQueue.offer(spoken)
        isLoading.value = false

        val version = modelVersion.value
        if (version != null) {
            // updated is the list built before streaming, so its first item still holds the
            // placeholder answer when tokens are summed.
            var count = TokenCounter.instance().counter.count(answer)
            updated.forEach { count +=  TokenCounter.instance().counter.count(it.question) + TokenCounter.instance().counter.count(it.answer)  }
            // Any non-null version other than 1, including 0, goes to the GPT-3 counters.
            if (version == 1) {
                incrementCounter("totalGpt4ChatCount")
                usersRef.child(userId).addListenerForSingleValueEvent(IncrementCountListener("totalGpt4ChatToken", count, this))
            } else {
                incrementCounter("totalGpt3ChatCount")
                usersRef.child(userId).addListenerForSingleValueEvent(IncrementCountListener("totalGpt3ChatToken", count, this))
            }
        }
        // Stored with the untrimmed answer, also when the stream failed part way.
        messageRepo.insert(MessageModel.withAnswer(msg, answer))
    }

    /**
     * Shallow-copies the map and replaces only the current conversation's entry; the new map
     * instance lets the StateFlow emit, which mutating in place would not.
     */
    fun updateMessages(list: MutableList<MessageModel>) {
        val map = messagesByConversation.value.clone() as HashMap<String, MutableList<MessageModel>>
        map[conversationId.value] = list
        messagesByConversation.value = map
    }
}
