/*
 * Wraps one chat message in a BasicRichText container whose style sets how code blocks look. It
 * then hands the message content to MessageActionRow, passing along the context, permission state
 * and message. Nothing is stored or changed here, so each call rebuilds the tree from the
 * constructor values.
 */
package app.chat4

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat2.MessageModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.halilibo.richtext.ui.BasicRichText
import com.halilibo.richtext.ui.CodeBlockStyle
import com.halilibo.richtext.ui.RichTextStyle

/**
 * Draws a message inside RichText with its own code-block style. The message itself is rendered by
 * MessageActionRow.
 */
@OptIn(ExperimentalPermissionsApi::class)
class MessageRichText(
    private val context: Context,
    private val permissionState: PermissionState,
    private val message: MessageModel
) {
    /**
     * As an operator, invoke lets a caller write MessageRichText(...)() inside another composable.
     */
    @Composable
    operator fun invoke() {
        // The padding applies to the whole rich text, not only code blocks. Code blocks get white
        // 18.sp text on a black rounded background, and wordWrap wraps long code lines.
        BasicRichText(
            modifier = Modifier.padding(horizontal = 18.dp, vertical = 12.dp),
            style = RichTextStyle(
                codeBlockStyle = CodeBlockStyle(
                    textStyle = TextStyle(
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontFamily.Default,
                    ),
                    modifier = Modifier
                        .background(Color.Black, RoundedCornerShape(6.dp)),
                    wordWrap = true,
                )
            )
        ) {
            // this is the RichTextScope that MessageActionRow needs to call Markdown.
            MessageActionRow(context, permissionState, message).invoke(this)
        }
    }
}
