/*
 * Renders one message's answer as Markdown inside a rich-text scope. Only for messages with a
 * non-empty question, it adds a right-aligned row of three icons below: share, copy and speak. The
 * class keeps the context, permission state and message so each icon's click handler can be built
 * from them. Copy goes through CopyTextAction with the same permission state, speak goes through
 * SpeakTextAction, and share is wired to EmptyClickAction. Callers invoke an instance like a
 * composable function, passing a RichTextScope.
 */
package app.chat4

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.chat2.MessageModel
import com.braderio.voicegpt.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.halilibo.richtext.markdown.Markdown
import com.halilibo.richtext.ui.RichTextScope
import kotlin.text.trimIndent

@OptIn(ExperimentalPermissionsApi::class)
class MessageActionRow(
    private val context: Context,
    private val permissionState: PermissionState,
    private val message: MessageModel
) {
    @Composable
    operator fun invoke(scope: RichTextScope) {
        // trimIndent strips the indentation common to all lines and drops blank first and last
        // lines, so an answer whose lines are all equally indented does not render as an indented
        // code block.
        scope.Markdown(message.answer.trimIndent())
        // A message with an empty question gets only the Markdown text and no action row.
        if (message.question.isNotEmpty()) {
            // The End arrangement pushes the three icons to the right edge of the full-width row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(30.dp)
                    .padding(5.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Clicking the share icon runs EmptyClickAction, so it has no effect.
                Icon(
                    imageVector = Icons.Filled.Share,
                    contentDescription = "",
                    modifier = Modifier
                        .size(25.dp)
                        .clickable(onClick = EmptyClickAction),
                    tint = Color.White
                )
                // The 25dp padding on both sides spaces the copy icon from the share and speak
                // icons. A new CopyTextAction is built each time this composable runs, always
                // holding the current message.
                Icon(
                    painter = painterResource(id = R.mipmap.copy),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 25.dp, end = 25.dp)
                        .size(25.dp)
                        .clickable(
                            onClick = CopyTextAction(
                                context,
                                permissionState,
                                message
                            )
                        ),
                    tint = Color.White
                )
                // The speak icon stops any speech in progress and then reads this message's answer
                // aloud.
                Icon(
                    painter = painterResource(id = R.mipmap.play_sound_on),
                    contentDescription = "",
                    modifier = Modifier
                        .size(25.dp)
                        .clickable(onClick = SpeakTextAction(message)),
                    tint = Color.White
                )
            }
        }
    }
}
