/*
 * Defines the content of a subscribe button as a row-scoped composable lambda. It shows the
 * localized call-to-action string with vertical padding and fits any content parameter typed
 * RowScope.() -> Unit.
 */
package subscribe

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.braderio.voicegpt.R

val subscribeButton: @Composable RowScope.() -> Unit = {
    Text(
        modifier = Modifier
            .padding(horizontal = 0.dp, vertical = 7.dp), text = stringResource(R.string.click_to_subscribe),
        fontSize = 20.sp,
    )
}
