package app.chat4

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat2.MessageModel
import app.ui.settings.AppColors
import app.ui.settings.AppTheme
import androidx.compose.foundation.text.selection.SelectionContainer
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import app.ui.result.rememberResultController

/**
 * Shows a non-own message as rich text inside the app theme and a selection container.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun MessageSurface(message: MessageModel) {
    val context = LocalContext.current
    val permissionState = rememberResultController()
    AppTheme.Theme(false) {
        SelectionContainer {
            MessageRichText(context, permissionState, message)()
        }
    }
}

@Composable
fun MessageText(message: MessageModel) {
    Text(
        text = message.question,
        modifier = Modifier.padding(horizontal = 18.dp, vertical = 12.dp),
        fontSize = 18.sp,
        color = AppColors.palette6,
        textAlign = TextAlign.Justify
    )
}
/**
 * Own messages align to the end and show plain text. Other messages align to the start and show
 * the rich-text surface.
 */
@Composable
fun ChatBubble(message: MessageModel, isOwn: Boolean = false, isLastItem: Boolean = false) {
    val alignment = if (isOwn) Alignment.End else Alignment.Start
    val background = if (isOwn) {
        // An own message with an empty question gets a black background instead of palette4.
        if (message.question.isEmpty()) Color.Black else AppColors.palette4
    } else {
        AppColors.palette5
    }
    // The second padding adds to the first, so the last item's bubble gets 120dp more top space.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 4.dp)
            .padding(top = if (isLastItem) 120.dp else 0.dp),
        horizontalAlignment = alignment
    ) {
        Box(
            modifier = Modifier.background(shape = RoundedCornerShape(12.dp), color = background)
        ) {
            if (isOwn) MessageText(message) else MessageSurface(message)
        }
    }
}
