package app.ui.writing

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import app.navigation.AppNavController

class BackButtonContent(private val presenter: AppNavController) :
    @Composable
    () -> Unit {
    @Composable
    override fun invoke() {
        // A new DismissClickLambda is created on each recomposition; tapping navigates back once.
        IconButton(onClick = DismissClickLambda(presenter), content = WritingComposables.navIconContent)
    }
}
