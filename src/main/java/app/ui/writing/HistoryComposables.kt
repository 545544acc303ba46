/*
 * Holds reusable composable lambdas for a history screen and its dialog: titles, back and edit
 * icons, button labels and the dialog message. Each is stored once as an object property, so
 * callers pass the same lambda instance every time instead of building a new one. Most labels come
 * from string resources and so follow the app's locale.
 */
package app.ui.writing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.braderio.voicegpt.R

object HistoryComposables {
    val historyTitle: @Composable () -> Unit = {
        Text(
            stringResource(R.string.home_idea_writing_history),
        )
    }
    /**
     * Row content that draws nothing, for slots that require a lambda but should stay empty.
     */
    val topAppBarEmptyRow: @Composable RowScope.() -> Unit = {}
    val backIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.ArrowBack, contentDescription = "Back")
    }
    val topAppBarActions: @Composable RowScope.() -> Unit = {}
    /**
     * The confirm and dismiss labels take a RowScope receiver to fit button content slots.
     */
    val confirmButton: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.home_idea_writing_history_dialog_confirm),
        )
    }
    val dismissButton: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.home_idea_writing_history_dialog_dismiss),
        )
    }
    /**
     * Placeholder for a text slot, drawing a Text with no visible characters.
     */
    val emptyText: @Composable () -> Unit = {
        Text(text = "")
    }
    /**
     * Dialog body: the resource message, bold at 16sp and centered.
     */
    val dialogContent: @Composable () -> Unit = {
        Text(
            stringResource(R.string.home_idea_writing_history_dialog_content),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
    /**
     * Uses the same string resource as historyTitle, as a separate lambda.
     */
    val historyLabel: @Composable () -> Unit = {
        Text(
            stringResource(R.string.home_idea_writing_history),
        )
    }
    val navigationIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.ArrowBack, contentDescription = "Back")
    }
    /**
     * Unlike the other labels, this text is hard-coded rather than read from resources.
     */
    val answerLabel: @Composable () -> Unit = {
        Text("Answer")
    }
    val pencilIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Edit, contentDescription = "edit")
    }
}
