/*
 * Stores a fixed Int into the given MutableState each time it is invoked.
 */
package app.ui.writing

import androidx.compose.runtime.MutableState

class SetIntStateAction(
    private val state: MutableState<Int>,
    private val newValue: Int
) : () -> Unit {
    override fun invoke() {
        state.value = newValue
    }
}
