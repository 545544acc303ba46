/*
 * Gives empty bodies to the start, done and both error callbacks, so utterance progress and
 * failures are ignored.
 */
package app.speech

import android.speech.tts.UtteranceProgressListener

class UtteranceListener : UtteranceProgressListener() {
    override fun onStart(utteranceId: String?) {}
    override fun onError(utteranceId: String?) {}
    override fun onDone(utteranceId: String?) {}
    override fun onError(utteranceId: String?, errorCode: Int) {}
}
