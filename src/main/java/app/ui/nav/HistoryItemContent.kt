/*
 * Draws one conversation card in a lazy list from the entry at index in the shared state list
 * itemsRef. The card shows the title, a date built from createdAt, and a message count. A click
 * hands the context, list, index and launcher to TopicClickAction. The count lives in remembered
 * state that TopicCountLoader fills from the DAO. index must be within itemsRef when the card
 * composes, or itemsRef[index] throws.
 */
package app.ui.nav

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat2.ConversationModel
import app.chat2.MessageDao
import app.ui.settings.AppColors
import androidx.activity.compose.ManagedActivityResultLauncher
import app.util.DateFormatter

/**
 * itemsRef is the caller's snapshot list, not a copy. Reading it during composition makes the card
 * recompose when that entry changes.
 */
class HistoryItemContent (private val context: Context,
                         private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
                         private val repository: MessageDao,
                         private val itemsRef: SnapshotStateList<ConversationModel>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Padding comes before background, so the 20dp and 8dp sit outside the rounded fill. With
        // width 360dp, the filled and clickable area is 360 - 2*20 = 320dp wide.
        Box(
            modifier = Modifier
                .width(360.dp)
                .padding(horizontal = 20.dp, vertical = 8.dp)
                .background(AppColors.palette5,
                    RoundedCornerShape(10.dp)
                )
                .clickable(onClick = TopicClickAction(context, itemsRef, index, launcher))
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top
            ) {

                // The title is cut to one line with an ellipsis, so long titles never grow the
                // card's height.
                Text(
                    text = itemsRef[index].title,
                    modifier = Modifier.padding(16.dp),
                    color = Color.White,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1

                )
                // The date and count sit side by side, bottom-aligned, in that order from the
                // start edge.
                Row(modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom) {
                    Text(
                        text = DateFormatter.format(itemsRef[index].createdAt),
                        modifier = Modifier.padding(12.dp),
                        color = Color.White,
                        fontSize = 15.sp
                    )
                    // The count starts at 0, so the row shows "0 messages" until the load
                    // finishes. LaunchedEffect is keyed on the row's conversation, so the count is
                    // loaded again when another conversation comes to this index.
                    val messageCount = remember { mutableStateOf(0) }
                    // Loads the number of messages of this topic into messageCount
                    LaunchedEffect(itemsRef[index].id, block = TopicCountLoader(messageCount, repository, itemsRef, index))

                    // The label is built from the count alone, so a count of 3 shows "3 messages".
                    Text(
                        text = "${messageCount.value} messages",
                        modifier = Modifier.padding(12.dp),
                        color = Color.White,
                        fontSize = 15.sp
                    )
                }
            }
        }
    }

}
