/*
 * Renders the item screen's content for the fixed index as a composable slot.
 */
package app.ui.writing

import androidx.compose.runtime.Composable
import app.ui.item.ItemScreen

class ContentSlotLambda(val index: Int, val changedFlags: Int) {

    @Composable
    operator fun invoke() {

        ItemScreen.content(index)

    }
}
