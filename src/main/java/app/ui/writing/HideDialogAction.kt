/*
 * A no-argument callback that sets the given boolean state to false.
 */
package app.ui.writing

import androidx.compose.runtime.MutableState

class HideDialogAction(val visibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
    }
}
