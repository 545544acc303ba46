/*
 * Click handler for a category button: it marks its index as selected, then loads all history for
 * index 0 or that category's history otherwise.
 */
package app.ui.writing

import androidx.compose.runtime.MutableState
import com.braderio.voicegpt.ui.writing.WritingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SelectTypeAction(
    private val index: Int,
    private val scope: CoroutineScope,
    private val selectedIndex: MutableState<Int>,
    private val viewModel: WritingViewModel,
) :
    Function0<Unit> {
    override fun invoke() {
        selectedIndex.value = index
        // Loading runs in the given scope, so it stops if that scope is cancelled.
        scope.launch {
            if (selectedIndex.value == 0) {
                viewModel.loadHistory()
            } else {
                viewModel.loadHistoryByCategory(index)
            }
        }
    }
}
