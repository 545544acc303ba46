/*
 * Suspending callback that collapses the bottom sheet of the scaffold state it holds; the scope it
 * receives is not used.
 */
package app.ui.home

import androidx.compose.material.BottomSheetScaffoldState
import kotlinx.coroutines.CoroutineScope

class CollapseBottomSheetCoroutine(
    private val sheetState: BottomSheetScaffoldState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.bottomSheetState.collapse()
    }
}
