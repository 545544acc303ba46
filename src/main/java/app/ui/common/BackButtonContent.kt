/*
 * Draws an icon button whose click finishes the given activity, or does nothing when the activity
 * is null.
 */
package app.ui.common

import android.app.Activity
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

@Composable
fun BackButtonContent(
    activity: Activity?,
) {
    IconButton(
        onClick = FinishActivityAction(activity),
        content = IdeaScreenComposables.backNavIconLambda2,
    )
}
