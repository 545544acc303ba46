/*
 * Suspends until the given scaffold's bottom sheet finishes collapsing when invoked.
 */
package app.chat3

import androidx.compose.material.BottomSheetScaffoldState

class CollapseBottomSheetAction(
    private val scaffoldState: BottomSheetScaffoldState,
) {
    suspend operator fun invoke() {
        scaffoldState.bottomSheetState.collapse()
    }
}
