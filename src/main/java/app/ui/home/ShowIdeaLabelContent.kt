/*
 * Row content that shows a localized label only when enabled, coloured by whether the text state
 * is empty.
 */
package app.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.braderio.voicegpt.R

class ShowIdeaLabelContent(
    private val showLabel: Boolean,
    private val textState: State<String>
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {

        if (showLabel) {
            // Reading the state here recomposes the label as the text changes: dark grey while
            // empty, yellow otherwise.
            Text(
                text = stringResource(id = R.string.home_idea_writing_summit),
                color = if (textState.value.isEmpty()) Color.DarkGray else Color.Yellow
            )
        }
    }
}
