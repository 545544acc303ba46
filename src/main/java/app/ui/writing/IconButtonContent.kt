package app.ui.writing

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

/**
 * A fresh click action is built on each recomposition here; DeleteCancelButton instead remembers
 * its action.
 */
class IconButtonContent(val owner: NavController) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        IconButton(
            onClick = IconButtonClickAction(owner),
            content = HistoryComposables.navigationIcon
        )
    }

}
