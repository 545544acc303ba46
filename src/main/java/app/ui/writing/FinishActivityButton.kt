/*
 * Shows the shared back icon in an IconButton whose click runs FinishActivityAction with the given
 * activity, which may be null.
 */
package app.ui.writing

import android.app.Activity
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import app.ui.common.FinishActivityAction

class FinishActivityButton(private val activity: Activity?) {

    @Composable
    operator fun invoke() {
        IconButton(
            onClick = FinishActivityAction(activity),
            content = WritingComposables.backIconContent
        )
    }
}
