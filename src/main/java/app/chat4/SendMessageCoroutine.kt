/*
 * Sends the text field's content as a prompt, gated by the user's message count. The field is
 * cleared first. Then the input takes exactly one branch. Empty input shows a toast. Premium users
 * send while the count is below premiumThreshold. Free users at or above freeMessageLimit are
 * routed to "subscribe". Everyone else sends and then refreshes the count from the database once.
 */
package app.chat4

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.delay
import app.chat3.TotalChatCountListener
import com.braderio.voicegpt.ui.convention.ConversationViewModel
import androidx.navigation.NavController
import app.config.AppConfig

suspend fun sendMessageCoroutine(
    activity: Activity,
    emptyInputMessage: String,
    limitMessage: String,
    messageCountState: State<Int>,
    viewModel: ConversationViewModel,
    context: Context,
    controller: NavController,
    inputState: MutableState<TextFieldValue>
) {
    val input = inputState.value.text
    // This runs before any branch, so the typed text is lost even when it is rejected or the user
    // is routed to subscribe.
    inputState.value = TextFieldValue("")

    // Branches are checked in order, so the premium check wins over the free limit. For example, a
    // premium user with count 50 and a freeMessageLimit of 10 never reaches the subscribe route.
    when {
        input.isEmpty() -> {
            Toast.makeText(activity, emptyInputMessage, Toast.LENGTH_SHORT).show()
        }

        AppConfig.isPremium -> {
            // Premium users send only while the count is below premiumThreshold. Otherwise
            // limitMessage is shown.
            if (messageCountState.value < AppConfig.premiumThreshold) {
                viewModel.sendPrompt(context, input)
            } else {
                Toast.makeText(activity, limitMessage, Toast.LENGTH_SHORT).show()
            }
        }

        AppConfig.freeMessageLimit <= messageCountState.value -> {
            controller.navigate("subscribe")
        }

        else -> {
            viewModel.sendPrompt(context, input)
            // After a 500 ms pause the count is read once through TotalChatCountListener. Only
            // this branch triggers that read.
            delay(500L)
            viewModel.usersRef
                .child(viewModel.userId)
                .addListenerForSingleValueEvent(TotalChatCountListener(viewModel))
        }
    }
}
