/*
 * Writes its fixed index into the shared state on true; false changes nothing.
 */
package app.ui.home

import androidx.compose.runtime.MutableState

class IndexSelectionListener(private val state: MutableState<Int>, private val index: Int) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        if (selected) state.value = index
    }
}
