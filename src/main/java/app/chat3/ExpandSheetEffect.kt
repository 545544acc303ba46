/*
 * Hides the soft keyboard when a controller exists, then suspends while the bottom sheet expands.
 */
package app.chat3

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.ui.platform.SoftwareKeyboardController

class ExpandSheetEffect(
    private val controller: SoftwareKeyboardController?,
    private val sheetState: BottomSheetScaffoldState
) {
    suspend fun run() {
        controller?.hide()
        sheetState.bottomSheetState.expand()
    }
}
