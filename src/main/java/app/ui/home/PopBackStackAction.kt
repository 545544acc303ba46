/*
 * Click callback popping the top destination from the navigator's back stack.
 */
package app.ui.home

import androidx.navigation.NavController

class PopBackStackAction(val navigator: NavController) : Function0<Unit> {
    override fun invoke() {
        navigator.popBackStack()
    }
}
