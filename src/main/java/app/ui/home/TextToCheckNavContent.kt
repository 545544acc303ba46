package app.ui.home

import androidx.compose.runtime.Composable
import n1.h_2
import n1.z_2

class TextToCheckNavContent(
    private val onSubmit: z_2
) : @Composable (h_2) -> Unit {

    @Composable
    override fun invoke(p1: h_2) {
        val data = p1.c?.getString("textToBeCheck", "")

        // Throws when p1.c is null, before CheckResultScreen is reached.
        data!!

        CheckResultScreen(
            textForCheck = data,
            navController = onSubmit
        )
    }
}
