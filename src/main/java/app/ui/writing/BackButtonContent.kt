/*
 * A composable back button that shows the arrow icon and pops the given NavController's back stack
 * when tapped.
 */
package app.ui.writing

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

class BackButtonContent(private val presenter: NavController) :
    @Composable
    () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(onClick = DismissClickLambda(presenter), content = WritingComposables.navIconContent)
    }
}
