/*
 * Shows a nav item's title as plain text.
 */
package app.ui.nav

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
fun BottomNavLabel(item: NavItem) {
    Text(text = item.title)
}
