/*
 * Checked-change callback that writes its index into the shared selection state; unchecking leaves
 * that state unchanged.
 */
package app.chat3

import androidx.compose.runtime.MutableState

internal class SetSelectedIndexOnChange(
    private val index: Int,
    private val selectedIndex: MutableState<Int>
) {
    operator fun invoke(checked: Boolean) {
        if (checked) {
            selectedIndex.value = index
        }
    }
}
