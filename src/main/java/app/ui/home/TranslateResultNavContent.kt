package app.ui.home

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class TranslateResultNavContent(
    private val navController: NavHostController
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(p1: NavBackStackEntry) {
        val encodedSrc = p1.arguments?.getString("src", "")
        val encodedLang = p1.arguments?.getString("lang", "")

        // Both assertions throw if p1.arguments is null; values pass on undecoded.
        encodedSrc!!
        encodedLang!!

        TranslateResultScreen(
            src = encodedSrc,
            lang = encodedLang,
            navController = navController,
        )
    }
}
