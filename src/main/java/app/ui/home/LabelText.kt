/*
 * Draws the given string as dark gray text at 22 sp, with no other styling.
 */
package app.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

@Composable
fun LabelText(text: String) {
    androidx.compose.material.Text(
        text = text,
        color = Color.DarkGray,
        fontSize = 22.sp
    )
}
