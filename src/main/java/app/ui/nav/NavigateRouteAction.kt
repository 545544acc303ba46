package app.ui.nav

import options.NavOptionsFactory
import routing.AppNavController
import routing.NavControllerHolder

class NavigateRouteAction(
    val navController: NavControllerHolder,
    val routeHolder: NavItem
) : Function0<Unit> {
    /**
     * Navigates to the item's route with single-top options, so repeated taps don't push
     * duplicates.
     */
    override fun invoke() {
        AppNavController.navigate(
            navController,
            routeHolder.route,
            NavOptionsFactory.create(NavOptionsBuilder),
            // default-argument mask
            4
        )
    }
}
