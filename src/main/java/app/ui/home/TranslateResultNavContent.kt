package app.ui.home

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class TranslateResultNavContent(
    private val navController: NavHostController
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        val src = entry.arguments?.getString("src", "")
        val lang = entry.arguments?.getString("lang", "")

        // Both assertions throw if entry.arguments is null; the values pass on as navigation decoded them.
        src!!
        lang!!

        TranslateResultScreen(
            src = src,
            lang = lang,
            navController = navController,
        )
    }
}
