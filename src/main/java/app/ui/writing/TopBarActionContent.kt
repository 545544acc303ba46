/*
 * A top-bar text button decides where to go when tapped. A non-premium user whose credit count has
 * reached AppConfig.freeLimit is sent to the subscribe route. Any other user goes to writingEmail,
 * with the view model's current inputs passed as query parameters.
 */
package app.ui.writing

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import android.net.Uri
import androidx.navigation.NavController
import app.config.AppConfig
import com.braderio.voicegpt.R
import com.braderio.voicegpt.ui.writing.WritingViewModel

class TopBarActionContent(
    private val creditState: State<Int>,
    private val navigator: NavController,
    private val viewModel: WritingViewModel,
    private val writeType: Int,
    private val titleState: State<String>
) {

    @Composable
    operator fun invoke() {
        TextButton(
            onClick = {
                if (!AppConfig.isPremium && creditState.value >= AppConfig.freeLimit) {
                    // The check is at-or-above, so with a freeLimit of 3, a credit value of 3
                    // redirects here while 2 goes on to the writing route.
                    navigator.navigate("subscribe")
                } else {
                    // The text inputs are URI-encoded so that spaces, & or ? typed by the user
                    // cannot break the query string. writeType and the count are numbers and are
                    // added without encoding.
                    navigator.navigate(
                        "writingEmail" +
                                "?writeContent=${Uri.encode(viewModel.inputText.value)}" +
                                "&writeTone=${Uri.encode(viewModel.tone.value)}" +
                                "&writeLen=${Uri.encode(viewModel.length.value)}" +
                                "&writeTech=${Uri.encode(viewModel.skill.value)}" +
                                "&writeType=$writeType" +
                                "&paramType=${viewModel.count.value}"
                    )
                }
            },
        ) {
            // Only the label colour depends on the title. The button stays clickable while the
            // label is dark grey.
            Text(
                text = stringResource(R.string.home_idea_writing_summit),
                color = if (titleState.value.isEmpty())
                    Color.DarkGray
                else
                    Color.White
            )
        }
    }
}
