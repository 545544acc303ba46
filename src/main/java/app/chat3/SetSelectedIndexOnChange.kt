package app.chat3

import androidx.compose.runtime.MutableState

internal class SetSelectedIndexOnChange(
    private val index: Int,
    private val selectedIndex: MutableState<Int>
) {
    operator fun invoke(it: Boolean) {
        // Only true selects this index, and false leaves the selection unchanged.
        if (it) {
            selectedIndex.value = index
        }
    }
}
