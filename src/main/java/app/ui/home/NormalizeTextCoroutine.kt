/*
 * Suspending callback that passes its fixed text to the view model's normalizeText; the received
 * scope is not used.
 */
package app.ui.home

import com.braderio.voicegpt.ui.language.LTViewModel
import kotlinx.coroutines.CoroutineScope

class NormalizeTextCoroutine(
    private val model: LTViewModel,
    private val text: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.normalizeText(text)
    }
}
