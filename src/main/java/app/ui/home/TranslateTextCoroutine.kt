package app.ui.home

import com.braderio.voicegpt.ui.language.LTViewModel
import ka.g0

/**
 * Coroutine body that runs normalizeText on the captured text; receiver unused.
 */
class TranslateTextCoroutine(
    private val model: LTViewModel,
    private val text: String
) : suspend g0.() -> Unit {
    override suspend fun invoke(p1: g0) {
        model.normalizeText(text)
    }
}
