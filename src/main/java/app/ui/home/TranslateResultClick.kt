package app.ui.home

import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.braderio.voicegpt.ui.language.LTViewModel

class TranslateResultClick(
    val navigator: NavController,
    val viewModel: LTViewModel,
    val sourceLanguageState: State<String>
) : Function0<Unit> {
    override fun invoke() {
        // Input text and source language are read at click time and inserted into the query string
        // as they are.
        val route = "translateResult" +
            "?src=${viewModel.inputText.value}&lang=${sourceLanguageState.value}"
        navigator.navigate(route)
    }
}
