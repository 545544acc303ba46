/*
 * Expands the bottom sheet only when the text field holds at least one character; empty text
 * leaves the sheet unchanged.
 */
package app.ui.writing

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.ui.text.input.TextFieldValue

internal suspend fun expandSheetIfTextPresent(
    sheetState: BottomSheetScaffoldState,
    textState: androidx.compose.runtime.MutableState<TextFieldValue>
) {
    if (textState.value.text.length > 0) {
        sheetState.bottomSheetState.expand()
    }
}
