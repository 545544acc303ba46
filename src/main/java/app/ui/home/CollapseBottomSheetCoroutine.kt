package app.ui.home

import androidx.compose.material.BottomSheetScaffoldState
import ka.g0

class CollapseBottomSheetCoroutine(
    private val sheetState: BottomSheetScaffoldState
) : suspend g0.() -> Unit {
    override suspend fun invoke(p1: g0) {
        // Suspends until the sheet collapse finishes; receiver unused.
        sheetState.bottomSheetState.collapse()
    }
}
