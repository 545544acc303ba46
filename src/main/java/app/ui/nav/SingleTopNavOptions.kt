/*
 * Sets launchSingleTop, so navigating to the route already on top adds no second copy of it.
 */
package app.ui.nav

import androidx.navigation.NavOptionsBuilder

object SingleTopNavOptions : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navOptions: NavOptionsBuilder) {
        navOptions.launchSingleTop = true
    }
}
