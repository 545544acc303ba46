/*
 * Callable that hides whatever its shared Boolean state controls by writing false to it.
 */
package app.chat4

import androidx.compose.runtime.MutableState

internal class DismissAction(private val visibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
    }
}
