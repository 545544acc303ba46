package app.ui.home

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class TextToCheckNavContent(
    private val navController: NavHostController
) : @Composable (NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(p1: NavBackStackEntry) {
        val data = p1.arguments?.getString("textToBeCheck", "")

        // Throws when p1.arguments is null, before CheckResultScreen is reached.
        data!!

        CheckResultScreen(
            textToBeCheck = data,
            navController = navController
        )
    }
}
