/*
 * Icon button that pops the navigator's back stack on click, drawing the shared navigation icon.
 */
package app.ui.home

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

@Composable
fun BackIconButton(navigator: NavController) {
    IconButton(
        onClick = PopBackStackAction(navigator),
        content = ScreenComposables.navigationIcon
    )
}
