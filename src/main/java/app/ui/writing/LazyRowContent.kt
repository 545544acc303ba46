/*
 * Fills a lazy row with one rounded button per item, each followed by a 10 dp spacer. Clicking a
 * button runs a SelectTypeAction for its index. The button whose index equals selectedIndex uses
 * the theme's secondary colour, and every other button uses palette5.
 */
package app.ui.writing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.settings.AppColors
import com.braderio.voicegpt.ui.writing.WritingViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Implementing Function1 lets an instance be passed directly as a LazyRow content lambda.
 */
class LazyRowContent(
    private val items: List<String>,
    private val scope: CoroutineScope,
    private val selectedIndex: MutableState<Int>,
    private val viewModel: WritingViewModel
) : Function1<LazyListScope, Unit> {
    override operator fun invoke(lazyRow: LazyListScope) {
            // Position 0 becomes the load-all-history choice in SelectTypeAction, and every other
            // position is passed on as the category index.
            lazyRow.items(items.size) { index ->
            Button(
                onClick = SelectTypeAction(index, scope, selectedIndex, viewModel),
                modifier = Modifier.clip(RoundedCornerShape(10.dp)),
                colors =
                    ButtonDefaults.buttonColors(
                        backgroundColor = if (selectedIndex.value == index) MaterialTheme.colors.secondary else AppColors.palette5
                    ),
                content = { Text(items[index]) }
            )
            Spacer(Modifier.width(10.dp))
        }
    }
}
