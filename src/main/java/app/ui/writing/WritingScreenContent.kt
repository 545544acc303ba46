/*
 * Renders the writing screen body as a composable taking PaddingValues. A full-size box filled
 * with the theme primary colour stacks a horizontal tab row over a vertical history list, and an
 * alert dialog is drawn over them while showDialog is true. The row and the dialog's confirm
 * button share scope, selectedTab and viewModel. The list and the dialog share showDialog and
 * selectedIndex, so state changed through one side is seen by the other.
 */
package app.ui.writing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat2.WritingModel
import com.braderio.voicegpt.ui.writing.WritingViewModel
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.NavController

class WritingScreenContent(
    val showDialog: MutableState<Boolean>,
    val items: List<String>,
    val scope: CoroutineScope,
    val selectedTab: MutableState<Int>,
    val viewModel: WritingViewModel,
    val history: State<List<WritingModel>?>,
    val navigator: NavController,
    val selectedIndex: MutableState<Int>
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(values: PaddingValues) {
        Box(
            modifier = Modifier.fillMaxSize().background(MaterialTheme.colors.primary),
            contentAlignment = Alignment.TopStart
        ) {
            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
                LazyRow(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 10.dp),
                    content = LazyRowContent(items, scope, selectedTab, viewModel)
                )
                // HistoryListBuilder gets the same showDialog and selectedIndex objects the dialog
                // below uses, so changes made through them reach it.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp),
                    content = HistoryListBuilder(history, navigator, showDialog, selectedIndex)
                )
            }
        }
        // Reading showDialog.value here subscribes this composable to the flag, so setting it true
        // shows the dialog and setting it false removes it on the next recomposition.
        if (showDialog.value) {
            // The dialog background uses the same colour as the box behind it, so it blends with
            // the screen.
            val primary = MaterialTheme.colors.primary
            // remember keeps one dismiss action per showDialog object, while the confirm and
            // cancel lambdas build new button objects each time those slots compose.
            AlertDialog(
                onDismissRequest = remember(showDialog) { HideDialogAction(showDialog) },
                confirmButton = { DeleteConfirmButton(scope, selectedIndex, viewModel, selectedTab, history, showDialog)() },
                dismissButton = { DeleteCancelButton(showDialog)() },
                title = HistoryComposables.emptyText,
                text = HistoryComposables.dialogContent,
                backgroundColor = primary
            )
        }
    }

}
