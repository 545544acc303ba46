package app.ui.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * Ignores its NavBackStackEntry argument, and every call renders MainScaffold with the same navController.
 */
internal fun ScreenContentLambda(navController: NavHostController): @Composable (NavBackStackEntry) -> Unit = {
    MainScaffold(navController)
}
