/*
 * Click callback that pops the given NavController's back stack once.
 */
package app.ui.writing

import androidx.navigation.NavController

class DismissClickLambda(private val presenter: NavController) : () -> Unit {
    override fun invoke() {
        presenter.popBackStack()
    }
}
