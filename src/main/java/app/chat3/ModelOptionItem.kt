/*
 * Draws one selectable row of a model list inside a lazy list: an icon, the model's name with an
 * optional pro badge, its description, a checkbox, then a divider. All rows share the caller's
 * selectedIndex state, so checking any row writes its index there and recomposition unchecks
 * whichever row held it before.
 */
package app.chat3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat2.BigModel
import com.braderio.voicegpt.R

class ModelOptionItem(
    private val items: List<BigModel>,
    private val selectedIndex: MutableState<Int>,
) {

    /**
     * Declared as a member extension, so it can only be called from a LazyItemScope with an
     * instance of this class in scope, for example with(option) { Item(i) }.
     */
    @Composable
    fun LazyItemScope.Item(
        index: Int
    ) {
        // index must lie within items.indices; an out-of-range index throws here before anything
        // is drawn.
        val item = items[index]
        Row(modifier = Modifier.fillMaxWidth().padding(15.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
            Icon(
                painter = painterResource(R.mipmap.openai),
                contentDescription = "",
                modifier = Modifier.size(60.dp),
                tint = if (index == 1) {
                    MaterialTheme.colors.secondary
                }
                else {
                    Color.White
                }
            )
            // weight(1f) gives the text column the width left after the 60dp icon and the
            // checkbox, so long text wraps instead of pushing the checkbox out.
            Column(modifier = Modifier.weight(1f).padding(horizontal = 10.dp), verticalArrangement = Arrangement.Top) {
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    Text(item.name, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                    if (item.pro) {
                        Box(modifier = Modifier.background(color = MaterialTheme.colors.secondary, shape = RoundedCornerShape(10.dp))) {
                            Text(
                                stringResource(R.string.model_item_pro),
                                color = Color.Red,
                                modifier = Modifier.padding(horizontal = 3.dp),
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                }
                Text(
                    item.desc,
                    color = Color.LightGray,
                    fontSize = 13.sp,
                )
            }
            Checkbox(
                checked = selectedIndex.value == index,
                onCheckedChange = { selectedIndex.value = index },
                modifier = Modifier.padding(8.dp),
                colors = CheckboxDefaults.colors(
                    checkedColor = MaterialTheme.colors.secondary,
                    uncheckedColor = Color.White
                )
            )
        }
        Divider(color = MaterialTheme.colors.secondary)
    }
}
