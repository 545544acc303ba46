/*
 * Shows the chat input row. The typed text lives in remembered state, and messageCount follows the
 * view model's modelSelectionState. A tap on send launches sendMessageCoroutine in a scope tied to
 * this composition. It hands over the text state and the count as State objects, so the coroutine
 * reads their current values when it runs.
 */
package app.input

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.chat4.MessageComposables
import app.chat4.sendMessageCoroutine
import app.ui.settings.AppColors
import com.braderio.voicegpt.R
import com.braderio.voicegpt.ui.convention.ConversationViewModel
import kotlinx.coroutines.launch

/** The chat's input bar: a text field and a send button that hands the text to sendMessageCoroutine. */
@Composable
fun ChatInputScreen(navController: NavController, viewModel: ConversationViewModel) {
    val context = LocalContext.current
    // The scope is cancelled when ChatInputScreen leaves composition, and any send still running
    // is cancelled with it.
    val scope = rememberCoroutineScope()
    val input = remember { mutableStateOf(TextFieldValue("")) }
    // This holds 0 until the LiveData first emits.
    val messageCount = viewModel.modelSelectionState.observeAsState(0)
    // stringResource is composable, so both messages are resolved here during composition and only
    // captured by the click handler.
    val emptyInputMessage = stringResource(R.string.chat_input_empty)
    val limitMessage = stringResource(R.string.chat_input_limit)
    Row(
        modifier = Modifier.fillMaxWidth().background(MaterialTheme.colors.primary).padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TextField(
            value = input.value,
            onValueChange = { input.value = it },
            modifier = Modifier.weight(1f),
            textStyle = TextStyle(color = Color.White, fontSize = 16.sp),
            colors = TextFieldDefaults.textFieldColors(backgroundColor = AppColors.palette5, cursorColor = Color.White),
            placeholder = MessageComposables.inputHintLambda
        )
        IconButton(
            onClick = {
                scope.launch {
                    // The Activity cast runs inside the coroutine on each tap and throws
                    // ClassCastException there if LocalContext is not an Activity. Every tap
                    // launches its own coroutine, so quick repeated taps can start overlapping
                    // sends.
                    sendMessageCoroutine(
                        context as Activity, emptyInputMessage, limitMessage, messageCount,
                        viewModel, context, navController, input
                    )
                }
            },
            content = MessageComposables.sendIconLambda
        )
    }
}
