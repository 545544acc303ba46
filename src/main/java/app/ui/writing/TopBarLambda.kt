package app.ui.writing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

/**
 * Builds the top bar titled with the name of writeType. The back button uses navController.
 */
class TopBarLambda(
    val writeType: Int,
    val changedFlags: Int,
    val navController: NavController,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        TopAppBar(
            title = { ContentSlotLambda(writeType, changedFlags)() },
            navigationIcon = { BackButtonContent(navController)() },
            actions = { WritingComposables.topBarActionsContent(this) }
        )
    }
}
