package app.ui.home

import androidx.compose.runtime.Composable
import n1.h_2
import n1.z_2
import subscribe.subscribeScreen

/**
 * Composable body that always shows subscribeScreen; its argument is ignored.
 */
class ResultPreviewContent(
    private val pageState: z_2
) : @Composable (h_2) -> Unit {
    @Composable
    override fun invoke(p1: h_2) {
        subscribeScreen(navController = pageState)
    }
}
