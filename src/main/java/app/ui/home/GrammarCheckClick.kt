package app.ui.home

import android.net.Uri
import androidx.navigation.NavController
import com.braderio.voicegpt.ui.language.LTViewModel

class GrammarCheckClick(
    val navigator: NavController,
    val viewModel: LTViewModel
) : Function0<Unit> {
    override fun invoke() {
        // The current input text is read at click time and URI-encoded.
        val route = "grammarCheck" +
            "?textToBeCheck=${Uri.encode(viewModel.inputText.value)}"
        navigator.navigate(route)
    }
}
