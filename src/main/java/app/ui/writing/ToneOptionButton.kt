/*
 * Draws one selectable button in a lazy grid of tone options. All buttons share one selected state
 * holding the chosen option's index. A tap stores the button's own index there, and every button
 * reading that state recomposes, so only the one whose index matches is drawn in the secondary
 * colour.
 */
package app.ui.writing

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.settings.AppColors

/**
 * Every grid cell shares options and selected; idx must be in range for options, or the Text
 * lookup throws.
 */
internal class ToneOptionButton(
    private val options: List<String>,
    private val selected: MutableState<Int>,
) {
    @Composable
    fun invoke(itemScope: LazyGridItemScope, idx: Int) {
        // For example, with selected.value 1, the button for idx 1 gets the secondary colour and
        // idx 3 gets palette5.
        val isSel = idx == selected.value
        // Remembered per state object and index, so recomposition keeps the same click lambda
        // unless one of those keys changes.
        val onItemClick = remember(selected, idx) { { selected.value = idx } }

        Button(
            onClick = onItemClick,
            modifier = Modifier
                .padding(3.dp)
                .clip(RoundedCornerShape(10.dp)),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = if (isSel) MaterialTheme.colors.secondary else AppColors.palette5
            ),
            content = {
                Text(text = options[idx], fontSize = 14.sp)
            }
        )
    }
}
