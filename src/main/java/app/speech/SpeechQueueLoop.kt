package app.speech

import android.speech.tts.TextToSpeech
import kotlinx.coroutines.delay

/** Waits briefly, then speaks queued texts one after another for as long as it runs. */
class SpeechQueueLoop(private val manager: SpeechManager) {
    suspend fun run() {
        delay(500)
        while (true) {
            // take blocks until a text arrives. Texts taken before the engine is ready are
            // discarded, not requeued.
            val text = manager.textQueue.take()
            if (manager.ready) {
                manager.tts?.setOnUtteranceProgressListener(UtteranceListener())
                manager.tts?.speak(text, TextToSpeech.QUEUE_ADD, null, null)
            }
        }
    }
}
