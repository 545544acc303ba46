package app.ui.home

import androidx.navigation.NavController
import com.braderio.voicegpt.ui.language.LTViewModel

class GrammarCheckClick(
    val navigator: NavController,
    val viewModel: LTViewModel
) : Function0<Unit> {
    override fun invoke() {
        // The current input text is read at click time and passed as they are.
        val route = "grammarCheck" +
            "?textToBeCheck=${viewModel.inputText.value}"
        navigator.navigate(route)
    }
}
