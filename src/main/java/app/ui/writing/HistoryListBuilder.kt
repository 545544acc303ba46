/*
 * Acts as the content lambda for a lazy list. Each call adds one item per entry in the current
 * history list, and adds nothing while that list is null. Each item is a full-width button that
 * opens the detail route for that entry's id. The button shows a category label, the question on
 * one shortened line and the formatted creation date. The builder keeps no state of its own: it
 * reads historyState and writes only to the two MutableState values it was given.
 */
package app.ui.writing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Article
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.data.HistoryItem
import app.ui.settings.AppColors
import app.util.DateFormatter

/**
 * Builds one button row per history item. The delete icon only sets shared state; the caller's
 * dialog and selected-index states decide what happens next.
 */
class HistoryListBuilder(
    private val historyState: State<List<HistoryItem>?>,
    private val navigator: NavController,
    private val showDialog: MutableState<Boolean>,
    private val selectedIndexState: MutableState<Int>
) : (LazyListScope) -> Unit {

    /**
     * The item count comes from the list read at this call, so a later change to historyState only
     * shows up when the lazy list calls this builder again.
     */
    override operator fun invoke(scope: LazyListScope) {
        val items = historyState.value
        if (items != null) {
            // Item and click lambdas re-read historyState.value with !! instead of using the
            // captured list, so they expect the state to be non-null and to hold at least index +
            // 1 entries when they run.
            scope.items(items.size) { index ->

                Button(
                    onClick = {
                        navigator.navigate("historyDetail?id=${historyState.value!![index].id}")
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp)
                        .clip(RoundedCornerShape(10.dp)),
                    colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.palette5)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Spacer(Modifier.width(20.dp))

                        Icon(
                            Icons.Filled.Article,
                            contentDescription = "",
                            tint = Color.White
                        )

                        Spacer(Modifier.width(20.dp))

                        // weight(1f) gives the text column all width left after the fixed spacers
                        // and icons, which pushes the delete icon to the right edge.
                        Column(
                            Modifier
                                .padding(horizontal = 10.dp, vertical = 5.dp)
                                .weight(1f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The integer type maps to a fixed label, so 3 shows "Writing". Any
                            // value outside 0 to 6, such as -1 or 7, shows "unknown".
                            Text(
                                text = when (historyState.value!![index].type) {
                                    0 -> "All"
                                    1 -> "Favourite"
                                    2 -> "General"
                                    3 -> "Writing"
                                    4 -> "Business"
                                    5 -> "Language"
                                    6 -> "Other"
                                    else -> "unknown"
                                },
                                fontWeight = FontWeight.Bold
                            )

                            // The question is cut to one line with an ellipsis, so a long question
                            // does not make its row taller than the others.
                            Text(
                                historyState.value!![index].question,
                                modifier = Modifier
                                    .padding(vertical = 5.dp),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )

                            Text(
                                DateFormatter.format(
                                    historyState.value!![index].createdAt
                                )
                            )
                        }

                        // Deleting removes nothing here. It sets showDialog to true and stores
                        // this row's index in selectedIndexState.
                        Icon(
                            Icons.Filled.Delete,
                            contentDescription = "",
                            modifier = Modifier
                                .clickable(
                                    onClick = remember(
                                        showDialog,
                                        selectedIndexState,
                                        index
                                    ) {
                                        {
                                            // This click lambda is created inside remember keyed
                                            // on both states and the index. The row keeps the same
                                            // lambda across recompositions and builds a new one
                                            // only when one of those keys changes.
                                            showDialog.value = true
                                            selectedIndexState.value = index
                                        }
                                    }
                                ),
                            tint = Color.White
                        )

                        // This trailing 20 dp spacer matches the leading one, so the delete icon
                        // sits as far from the right edge as the article icon sits from the left.
                        Spacer(Modifier.width(20.dp))
                    }
                }
            }
        }
    }
}
