package app.ui.home

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

@Composable
fun HistoryIconButton(navigator: NavController) {
    // A click pops the current destination off the back stack.
    IconButton(
        onClick = ClearAction(navigator),
        content = ScreenComposables.navigationIcon
    )
}
