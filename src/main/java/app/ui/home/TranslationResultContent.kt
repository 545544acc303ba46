package app.ui.home

import androidx.compose.runtime.Composable
import n1.h_2
import n1.z_2

/**
 * Composable body rendering ScreenByIndex for the captured index; argument unused.
 */
class TranslationResultContent(
    private val index: Int,
    private val pageState: z_2
) : @Composable (h_2) -> Unit {
    @Composable
    override fun invoke(p1: h_2) {
        ScreenByIndex(index = index, navController = pageState)
    }
}
