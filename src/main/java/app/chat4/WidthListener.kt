/*
 * Callback that keeps only the width of each IntSize it receives, writing it into the shared Int
 * state.
 */
package app.chat4

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal class WidthListener(private val widthState: MutableState<Int>) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        widthState.value = size.width
    }
}
