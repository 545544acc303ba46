/*
 * Draws a Material top app bar whose title and actions come from HistoryComposables and whose
 * navigation icon is a back button bound to the activity.
 */
package app.ui.writing

import android.app.Activity
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable

class AppBarLambda(private val activity: Activity) {
    @Composable
    operator fun invoke() {
        HistoryComposables.run {
            TopAppBar(
                title = { historyTitle() },
                navigationIcon = { app.ui.writing.BackIconButton(activity)() },
                actions = { topAppBarActions() }
            )
        }
    }
}
