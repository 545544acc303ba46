/*
 * Groups the small fixed pieces of chat UI as singleton objects that are invoked like composable
 * functions: the input hint, the send icon, the dialog button labels, and the permission dialog's
 * title and body. Each text piece reads its string from resources, so it follows the device
 * language. The properties at the end wrap each object in a composable lambda of the function type
 * that slot parameters expect. Callers can then pass one directly as placeholder, icon or button
 * content.
 */
package app.chat4

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.braderio.voicegpt.R

object MessageComposables {
    // 输入框提示
    object InputHintComposable {
        @Composable
        operator fun invoke() {
            // Dark gray at 12sp keeps the hint visually quieter than typed text.
            Text(text = stringResource(R.string.txt_input_hint), color = Color.DarkGray, fontSize = 12.sp)
        }
    }

    // 发送按钮图标
    object SendIconComposable {
        @Composable
        operator fun invoke() {
            // The tint comes from the theme's secondary color, so the send icon follows theme
            // changes.
            Icon(
                imageVector = Icons.Filled.Send,
                contentDescription = "sendMessage",
                modifier = Modifier.size(26.dp),
                tint = MaterialTheme.colors.secondary,
            )
        }
    }

    // 设置按钮
    object SettingButtonLabel {
        @Composable
        operator fun invoke() {
            // The button labels are forced to black rather than taking a color from the theme.
            Text(text = stringResource(R.string.convention_dialog_setting), color = Color.Black)
        }
    }

    // 取消按钮
    object CancelButtonLabel {
        @Composable
        operator fun invoke() {
            Text(text = stringResource(R.string.convention_dialog_cancel), color = Color.Black)
        }
    }

    // 权限弹窗 Title
    object RequestPermissionComposable {
        @Composable
        operator fun invoke() {
            // At 20sp the title sits above the 16sp detail text below it.
            Text(
                text = stringResource(R.string.convention_request_permission),
                color = Color.Black,
                fontSize = 20.sp
            )
        }
    }

    // 权限弹窗 Content
    object RequestPermissionDetailComposable {
        @Composable
        operator fun invoke() {
            Text(
                text = stringResource(R.string.convention_request_permission_txt),
                color = Color.Black,
                fontSize = 16.sp
            )
        }
    }

    /**
     * Each lambda is created once and stored in the object, so every caller reuses the same
     * instance.
     */
    val inputHintLambda: @Composable () -> Unit = { InputHintComposable() }
    val sendIconLambda: @Composable () -> Unit = { SendIconComposable() }
    /**
     * The RowScope receiver goes unused in the body, but it lets these lambdas fill slots that
     * hand their content a RowScope, such as button content.
     */
    val settingButtonLambda: @Composable RowScope.() -> Unit = { SettingButtonLabel() }
    val cancelButtonLambda: @Composable RowScope.() -> Unit = { CancelButtonLabel() }
    val requestPermissionLambda: @Composable () -> Unit = {
        RequestPermissionComposable()
    }
    val requestPermissionDetailLambda: @Composable () -> Unit = {
        RequestPermissionDetailComposable()
    }
}
