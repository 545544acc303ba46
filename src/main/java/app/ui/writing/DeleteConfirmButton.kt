package app.ui.writing

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.chat2.WritingModel
import app.ui.settings.AppColors
import com.braderio.voicegpt.ui.writing.WritingViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the history screen's shared state so that the confirm button can pass the same holders to
 * DeleteRecordAction. Any changes it makes show up on the screen.
 */
class DeleteConfirmButton(
    val coroutineScope: CoroutineScope,
    val selectedIndex: MutableState<Int>,
    val viewModel: WritingViewModel,
    val selectedTab: MutableState<Int>,
    val records: State<List<WritingModel>?>,
    val showDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Button(
            colors = ButtonDefaults.buttonColors(
                backgroundColor = AppColors.palette5
            ),
            onClick = {
                DeleteRecordAction(coroutineScope, selectedIndex, viewModel, selectedTab, records, showDialog)()},
        ) {
            HistoryComposables.confirmButton(this)
        }
    }
}
