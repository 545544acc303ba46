/*
 * Click handler that stores a fixed index into the shared selection state.
 */
package subscribe

import androidx.compose.runtime.MutableState

class SetSelectedLambda(
    val selected: MutableState<Int>,
    val index: Int

    ) : () -> Unit {
    override fun invoke() {
        selected.value = index
    }
}
