package app.ui.home

import android.net.Uri
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.braderio.voicegpt.ui.language.LTViewModel

class TranslateResultClick(
    val navigator: NavController,
    val viewModel: LTViewModel,
    val sourceLanguageState: State<String>
) : Function0<Unit> {
    override fun invoke() {
        // Input text and source language are read at click time and URI-encoded into the query.
        val route = "translateResult" +
            "?src=${Uri.encode(viewModel.inputText.value)}&lang=${Uri.encode(sourceLanguageState.value)}"
        navigator.navigate(route)
    }
}
