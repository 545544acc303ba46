/*
 * Builds three bottom-bar items, each with an icon, a localized title and a route, and passes them
 * with the nav controller to BottomBar.
 */
package app.ui.nav

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Chat
import androidx.compose.material.icons.filled.Explore
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.braderio.voicegpt.R
import androidx.navigation.NavHostController

@Composable
fun BottomNavBarContent(navController: NavHostController) {
    // Explore goes to the favorites route, Chat to home and More to settings.
    val items = listOf(
        NavItem(Icons.Filled.Explore, stringResource(R.string.title_explore),"favorites"),
        NavItem(Icons.Filled.Chat, stringResource(R.string.title_chat), "home"),
        NavItem(Icons.Filled.Menu, stringResource(R.string.title_more), "settings")
    )

    BottomBar(navController, items)
}
