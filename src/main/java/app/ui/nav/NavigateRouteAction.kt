/*
 * A no-argument callback that sends the NavController to the stored NavItem's route, applying the
 * options set up by SingleTopNavOptions.
 */
package app.ui.nav

import androidx.navigation.NavController
import androidx.navigation.navOptions

class NavigateRouteAction(
    val navController: NavController,
    val routeHolder: NavItem
) : Function0<Unit> {
    override fun invoke() {
        navController.navigate(
            routeHolder.route,
            navOptions(SingleTopNavOptions)
        )
    }
}
