/*
 * Function object given to NavHost as its builder. It registers five string routes, each mapped to
 * a screen that mostly receives the shared controller.
 */
package app.ui.nav

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

class NavGraphContent (private val navController: NavHostController
): (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        // A new ScreenContentLambda is made each time "home" composes and is called with the back
        // stack entry.
        builder.composable("home", content = { ScreenContentLambda(navController)(it) })
        builder.composable("favorites", content = { ExploreScreen(navController = navController) })
        // "settings" and "search_detail" reuse single shared instances from HomeComposables, each
        // called with the back stack entry.
        builder.composable("settings", content = { HomeComposables.DashboardLambda.instance(it) })
        builder.composable("search", content = { SearchDetailScreen(navController = navController) })
        builder.composable("search_detail", content = { HomeComposables.SearchDetailLambda.instance(it) })
    }
}
