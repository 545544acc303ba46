/*
 * Selection callback that stores its fixed value in the integer state when selected; deselection
 * leaves the state unchanged.
 */
package app.ui.home

import androidx.compose.runtime.MutableState

class SetIntegerStateAction(
    private val state: MutableState<Int>,
    private val value: Int
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {

        if (selected) {
            state.value = value
        }
    }
}
