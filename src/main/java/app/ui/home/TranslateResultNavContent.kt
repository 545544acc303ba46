package app.ui.home

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class TranslateResultNavContent(
    private val navController: NavHostController
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        val encodedSrc = entry.arguments?.getString("src", "")
        val encodedLang = entry.arguments?.getString("lang", "")

        // Both assertions throw if entry.arguments is null; values pass on undecoded.
        encodedSrc!!
        encodedLang!!

        TranslateResultScreen(
            src = encodedSrc,
            lang = encodedLang,
            navController = navController,
        )
    }
}
