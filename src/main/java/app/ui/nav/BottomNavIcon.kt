/*
 * Draws a nav item's icon without a content description.
 */
package app.ui.nav

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable

@Composable
fun BottomNavIcon(item: NavItem) {
    Icon(imageVector = item.icon, contentDescription = null)
}
