package app.ui.common

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import app.ui.settings.AppColors
import app.ui.writing.SetIntStateAction

/**
 * Composable for individual item in tone selection grid.
 *
 * Displays a button representing a tone option; clicking it selects that tone.
 * Visual feedback shows current selection with color changes.
 *
 * ## Button Styling
 *
 * - **Selected state**: Uses secondary color
 * - **Unselected state**: Uses palette5
 * - **Shape**: Rounded corners with 10dp radius
 * - **Padding**: 2dp around button
 *
 * @property selectedIndex Mutable state tracking currently selected tone
 * @property tones List of available tone options
 */
class ToneGridItemContent {

    /**
     * The same state object is read by every item, so one write moves the highlight across the
     * whole grid.
     */
    private val selectedIndex: MutableState<Int>
    private val tones: List<String>

    /**
     * Constructor for ToneGridItemContent.
     *
     * @param tones List of tone names
     * @param selectedIndex Mutable state holding current selection
     */
    constructor(
        tones: List<String>,
        selectedIndex: MutableState<Int>
    ) {
        this.selectedIndex = selectedIndex
        this.tones = tones
    }

    /**
     * Renders a tone selection item for the grid.
     *
     * @param gridScope [LazyGridItemScope] for grid context
     * @param itemIndex Index of this item in tones list
     */
    @Composable
    operator fun invoke(
        gridScope: LazyGridItemScope,
        itemIndex: Int
    ) {
        // Create selection action for this tone
        val selectAction = remember(selectedIndex, itemIndex) {
            // Keyed on the state object and item index, so the same action is reused across
            // recompositions and replaced only when either one changes.
            SetIntStateAction(selectedIndex, itemIndex)
        }

        // Determine if this item is currently selected
        val isCurrentlySelected = itemIndex == selectedIndex.value

        // Set button colors based on selection state
        val buttonColors = ButtonDefaults.buttonColors(
            backgroundColor = if (isCurrentlySelected) {
                // Reading selectedIndex.value during composition subscribes this item, so every
                // item recomposes when the selection changes and at most one index matches.
                MaterialTheme.colors.secondary
            } else {
                // Unselected items use palette5; an index outside 0 until tones.size leaves every
                // item unselected.
                AppColors.palette5
            }
        )

        // Render button with rounded corners
        Button(
            onClick = selectAction,
            modifier = Modifier
                .padding(2.dp)
                .clip(RoundedCornerShape(10.dp)),
            colors = buttonColors,
            content = { Text(tones[itemIndex]) }
        )
    }
}
