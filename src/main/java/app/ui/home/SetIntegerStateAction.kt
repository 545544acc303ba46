package app.ui.home

import androidx.compose.runtime.MutableState

class SetIntegerStateAction(
    private val state: MutableState<Int>,
    private val value: Int
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {

        // False leaves the state unchanged; it never resets.
        if (p1) {
            state.value = value
        }
    }
}
