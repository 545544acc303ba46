/*
 * Reads a message's answer aloud through the shared SpeechManager when invoked as a click handler.
 * It first stops any current speech and clears the queued text, so only this answer plays.
 */
package app.chat4

import android.speech.tts.TextToSpeech
import app.chat2.MessageModel
import app.speech.SpeechManager
import app.speech.UtteranceListener
import com.braderio.voicegpt.di.MyApplication

class SpeakTextAction(
    private val message: MessageModel
) : () -> Unit {
    override fun invoke() {
        // Stopping and clearing run even when the engine is not ready, so the click then only
        // silences speech.
        SpeechManager.getInstance(MyApplication.instance).tts?.stop()
        SpeechManager.getInstance(MyApplication.instance).textQueue.clear()
        val speechManager = SpeechManager.getInstance(MyApplication.instance)
        val text = message.answer
        // Only speak once the engine has been initialized
        if (speechManager.ready) {
            speechManager.tts?.let {
                it.setOnUtteranceProgressListener(UtteranceListener())
                // QUEUE_ADD appends to the engine's queue, but because stop() has just run, this
                // answer plays on its own.
                it.speak(text, TextToSpeech.QUEUE_ADD, null, null)
            }
        }
    }
}
