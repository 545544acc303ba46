/*
 * Turns the suspending sheet expansion into a plain callback that returns at once.
 */
package app.chat3

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ExpandSheetAction(
    private val scope: CoroutineScope,
    private val controller: SoftwareKeyboardController?,
    private val sheetState: BottomSheetScaffoldState
) {
    operator fun invoke() {
        // Each call starts a new coroutine, and repeated calls are not merged.
        scope.launch {
            ExpandSheetEffect(controller, sheetState).run()
        }
    }
}
