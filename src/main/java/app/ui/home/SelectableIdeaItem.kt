/*
 * Renders one row of a single-choice list: the idea text at a given index beside a checkbox, then
 * a divider. The caller supplies the ideas list and the selected index as Compose state, so rows
 * can share one selectedIndex, and reading those values here recomposes the row when they change.
 */
package app.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class SelectableIdeaItem(private val ideas: State<List<String>>, private val selectedIndex: MutableState<Int>) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within the current list, or this lookup throws
        // IndexOutOfBoundsException.
        val idea = ideas.value[index]
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 5.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                modifier = Modifier
                    .weight(1f),
                text = idea,
                color = Color.LightGray,
            )
            // The checked flag passed to the callback is ignored, so tapping always selects this
            // row. If selectedIndex is 2 and row 0 is tapped, the value becomes 0 and row 2
            // unchecks. Tapping a checked box leaves it checked.
            Checkbox(
                checked = index == selectedIndex.value,
                onCheckedChange = remember(selectedIndex, index) {
                    { selectedIndex.value = index }
                },
                colors = CheckboxDefaults.colors(checkedColor = MaterialTheme.colors.secondary, uncheckedColor = Color.White),
            )
        }
        Divider(color = Color.DarkGray)
    }
}
