/*
 * Flips the model's ttsMuted flag, and a null value makes the !! throw.
 */
package app.chat3

import com.braderio.voicegpt.ui.convention.ConversationViewModel

class ToggleMuteAction(
    private val model: ConversationViewModel
) {
    operator fun invoke() {
        model.ttsMuted.value = model.ttsMuted.value!!.not()
    }
}
