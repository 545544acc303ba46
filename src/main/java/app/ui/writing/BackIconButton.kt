/*
 * Draws a back icon button that finishes the given activity when tapped.
 */
package app.ui.writing

import android.app.Activity
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

internal class BackIconButton(private val activity: Activity?) {
    @Composable
    operator fun invoke() {
        // With a null activity, a tap does nothing.
        IconButton(
            onClick = { activity?.finish() },
            content = HistoryComposables.backIcon
        )
    }
}
