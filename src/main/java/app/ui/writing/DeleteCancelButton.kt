/*
 * Composable button that sets the shared boolean flag to false when clicked, styled with palette5.
 */
package app.ui.writing

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui.settings.AppColors

class DeleteCancelButton(val flag: MutableState<Boolean>) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // remember(flag) reuses one ClearFlagAction until a different flag object is passed.
        Button(onClick = remember(flag) { ClearFlagAction(flag) }, colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.palette5), content = HistoryComposables.dismissButton)
    }

}
