package app.ui.home

import androidx.compose.runtime.Composable
import n1.h_2
import n1.z_2

class TranslateScreenContent(
    private val translateState: z_2
) : @Composable (h_2) -> Unit {
    @Composable
    override fun invoke(p1: h_2) {
        val encodedSrc = p1.c?.getString("src", "")
        val encodedLang = p1.c?.getString("lang", "")

        // Both assertions throw if p1.c is null; values pass on undecoded.
        encodedSrc!!
        encodedLang!!

        SourceTextScaffold(
            sourceText = encodedSrc,
            language = encodedLang,
            navController = translateState,
        )
    }
}
