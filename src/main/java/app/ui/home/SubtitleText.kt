/*
 * Draws the given string as dark gray 22 sp text, styled identically to LabelText.
 */
package app.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

@Composable
fun SubtitleText(text: String) {
    androidx.compose.material.Text(
        text = text,
        color = Color.DarkGray,
        fontSize = 22.sp
    )
}
