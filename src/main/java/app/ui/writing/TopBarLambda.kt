package app.ui.writing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

/**
 * Builds the top bar from two string resource ids. The back button uses navController.
 */
class TopBarLambda(
    val titleId: Int,
    val subtitleId: Int,
    val navController: NavController,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        TopAppBar(
            title = { ContentSlotLambda(titleId, subtitleId)() },
            navigationIcon = { BackButtonContent(navController)() },
            actions = { WritingComposables.topBarActionsContent(this) }
        )
    }
}
