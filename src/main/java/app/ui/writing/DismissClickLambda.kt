package app.ui.writing

import app.navigation.AppNavController

/**
 * Click handler that leaves the current screen with a single back navigation.
 */
class DismissClickLambda(private val presenter: AppNavController) : () -> Unit {
    override fun invoke() {
        presenter.navigateBack()
    }
}
