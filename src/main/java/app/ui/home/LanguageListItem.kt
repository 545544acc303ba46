/*
 * Renders one row of a selectable language list: the name fills the free width, a checkbox sits at
 * the end, and a divider follows. A row is checked only when the shared selectedIndex equals its
 * index, so with one state passed to all rows at most one shows checked.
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.LanguageListItem(
    itemIndex: Int,
    languageList: State<List<String>?>,
    selectedIndex: MutableState<Int>
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Requires languageList.value to be non-null and itemIndex within its bounds, or this
        // throws.
        androidx.compose.material.Text(
            text = languageList.value!![itemIndex],
            color = Color.LightGray,
            modifier = Modifier.weight(1f)
        )
        // With selectedIndex 2, only the row with itemIndex 2 is checked.
        Checkbox(
            checked = (selectedIndex.value == itemIndex),
            onCheckedChange = remember(selectedIndex, itemIndex) {
                IndexSelectionListener(selectedIndex, itemIndex)
            },
            colors = CheckboxDefaults.colors(
                checkedColor = MaterialTheme.colors.secondary,
                uncheckedColor = Color.White
            )
        )
    }

    Divider(
        color = Color.DarkGray
    )
}
