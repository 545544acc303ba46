/*
 * Click handler for a confirm dialog that hands the selected item to deleteRecordSuspend in a
 * coroutine, then closes the dialog.
 */
package app.ui.writing

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.chat2.WritingModel
import com.braderio.voicegpt.ui.writing.WritingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DeleteRecordAction(private val scope: CoroutineScope, private val selectedIndex: MutableState<Int>, private val viewModel: WritingViewModel, private val selectedTab: MutableState<Int>, private val items: State<List<WritingModel>?>, private val showDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // -1 means nothing is selected
        if (selectedIndex.value != -1) {
            scope.launch {
                deleteRecordSuspend(viewModel, selectedTab, items, selectedIndex)
            }
        }
        // This runs right after the launch without waiting for it, so the dialog closes even when
        // nothing is selected.
        showDialog.value = false
    }
}
