/*
 * Wraps a TextToSpeech engine that becomes usable only after onInit reports SUCCESS, which sets
 * ready and applies the default locale and the stored rate. getInstance hands out one shared
 * manager, and textQueue buffers up to 2000 texts for a consumer to speak.
 */
package app.speech

import android.content.Context
import android.speech.tts.TextToSpeech
import android.util.Log

import java.util.Locale
import java.util.concurrent.ArrayBlockingQueue

class SpeechManager(private val context: Context): TextToSpeech.OnInitListener {

    @Volatile var ready: Boolean = false
    val textQueue: ArrayBlockingQueue<String> = ArrayBlockingQueue(2000)
    var tts: TextToSpeech? = null

    init {
        Log.e("TTSManager", "---TTSManager---")
        tts = TextToSpeech(context, this)
        ready = false
    }

    companion object Factory {
        var INSTANCE: SpeechManager? = null
        fun getInstance(context: Context): SpeechManager {
            if (INSTANCE == null)
                INSTANCE = SpeechManager(context)
            return INSTANCE!!
        }
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            ready = true
            val locale = Locale.getDefault()
            tts?.setLanguage(locale)
            // The rate saved on the speech-rate screen: its index into 0.5x, 0.75x, 1x, 1.5x, 2x.
            val rate = context.getSharedPreferences("Speech_Rate", Context.MODE_PRIVATE).getInt("Speech_Rate", 2)
            // With the default index 2 the rate is 1f, and a stored index outside 0 to 4 throws
            // IndexOutOfBoundsException.
            tts?.setSpeechRate(listOf(0.5f, 0.75f, 1f, 1.5f, 2f)[rate])
        }
    }
}
