/*
 * Click callback that hides the soft keyboard, then expands the bottom sheet.
 */
package app.ui.home

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SheetClickAction(
    val sheetScaffoldState: BottomSheetScaffoldState,
    val keyboardController: SoftwareKeyboardController?,
    val scope: CoroutineScope
) : Function0<Unit> {
    override fun invoke() {
        keyboardController?.hide()
        // expand is a suspend animation, so it runs in the given scope and invoke returns at once.
        scope.launch {
            sheetScaffoldState.bottomSheetState.expand()
        }
    }
}
