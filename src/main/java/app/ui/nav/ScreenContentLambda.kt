package app.ui.nav

import androidx.compose.runtime.Composable
import n1.h_2
import n1.z_2

/**
 * Ignores its h_2 argument, and every call renders MainScaffold with the same navController.
 */
internal fun ScreenContentLambda(navController: z_2): @Composable (h_2) -> Unit = {
    MainScaffold(navController)
}
