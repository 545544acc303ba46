/*
 * Stores a screen id, navigator and view model, and when invoked as a composable passes all three
 * unchanged to topBar.
 */
package app.ui.writing

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.braderio.voicegpt.ui.writing.WritingViewModel

class WritingTopBarContent(
    private val screenId: Int,
    private val navigator: NavController,
    private val viewModel: WritingViewModel
) {

    @Composable
    operator fun invoke() {
        topBar(screenId, navigator, viewModel)
    }
}
