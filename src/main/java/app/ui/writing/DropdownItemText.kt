/*
 * Holds one label and renders it as a bold, centred dropdown entry, 300 dp wide, on the palette5
 * background.
 */
package app.ui.writing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.settings.AppColors

class DropdownItemText(private val text: String) {
    @Composable
    operator fun RowScope.invoke() {
            Text(
                text = text,
                modifier = Modifier
                    .background(AppColors.palette5)
                    .width(300.dp)
                    .padding(horizontal = 20.dp, vertical = 5.dp),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
}
