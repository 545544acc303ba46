package app.ui.common

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * Composable content for a navigation destination.
 *
 * Renders [BusinessRoute] with the stored navigation controller and route ID.
 *
 * @param routeId The route ID for this destination
 * @param changedFlags Recomposition flags of the enclosing composable
 * @param destination NavHostController passed on to the screen
 */
class NavDestinationContent {

    private val routeId: Int
    private val changedFlags: Int
    /**
     * Passed on to BusinessRoute so that screen navigates with the same controller.
     */
    private val destination: NavHostController

    /**
     * Creates a new NavDestinationContent with the given parameters.
     *
     * @param routeId The route ID for this destination
     * @param changedFlags Recomposition flags of the enclosing composable
     * @param destination NavHostController for routing
     */
    constructor(routeId: Int, changedFlags: Int, destination: NavHostController) {
        this.routeId = routeId
        this.changedFlags = changedFlags
        this.destination = destination
    }

    /**
     * Renders the destination for the given back stack entry.
     */
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // Renders from the controller and route ID fixed at construction, so every back stack
        // entry shown here gets the same route ID regardless of its arguments.
        BusinessRoute(destination, routeId)
    }
}
