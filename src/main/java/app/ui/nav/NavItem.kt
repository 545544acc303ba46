/*
 * Holds one bottom-bar entry: its icon, shown title and route.
 */
package app.ui.nav

import androidx.compose.ui.graphics.vector.ImageVector

class NavItem(val icon: ImageVector, val title: String,  val route : String)
