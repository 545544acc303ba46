/*
 * Holds two reusable composable lambdas: a text label that fits RowScope content slots, and a
 * back-arrow icon.
 */
package app.chat3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.braderio.voicegpt.R

object ConversationComposables {
    /**
     * The RowScope receiver lets it go straight into a Button's content slot. The label comes from
     * a string resource, with 7 dp vertical padding at 20 sp.
     */
    val doneButton: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.conversation_choose_model_done),
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 7.dp),
            fontSize = 20.sp
        )
    }

    /**
     * It takes no receiver, so it fits plain slots such as a navigation icon. Its content
     * description is a literal, not a resource.
     */
    val backIcon: @Composable (() -> Unit) = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "Back"
        )
    }
}
