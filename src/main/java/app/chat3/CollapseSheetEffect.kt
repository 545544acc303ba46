/*
 * Collapses the scaffold's bottom sheet, suspending while the collapse animation runs.
 */
package app.chat3

import androidx.compose.material.BottomSheetScaffoldState

internal class CollapseSheetEffect(
    private val sheetState: BottomSheetScaffoldState
) {
    suspend fun run() {
        sheetState.bottomSheetState.collapse()
    }
}
