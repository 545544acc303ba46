/*
 * Collapses the scaffold's bottom sheet and suspends until the collapse completes.
 */
package app.ui.writing

import androidx.compose.material.BottomSheetScaffoldState

internal suspend fun collapseSheetSuspend(
    scaffoldState: BottomSheetScaffoldState
) {
    scaffoldState.bottomSheetState.collapse()
}
