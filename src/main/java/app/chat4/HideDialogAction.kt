/*
 * Callable that closes a dialog by writing false into its visibility state.
 */
package app.chat4

import androidx.compose.runtime.MutableState

internal class HideDialogAction(private val visibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
    }
}
