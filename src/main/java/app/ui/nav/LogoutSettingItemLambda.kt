/*
 * Shows a logout menu entry in a lazy list. Tapping it only sets a shared flag to true and does
 * not sign out itself.
 */
package app.ui.nav

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.braderio.voicegpt.R

internal class LogoutSettingItemLambda(val showDialog: MutableState<Boolean>) {
  @Composable
  operator fun LazyItemScope.invoke() {
    // The flag is never reset here, so its owner must set it back to false.
    MenuItem(selected = false, imageVector = Icons.Default.ExitToApp, title =
        stringResource(R.string.setting_logout), showRightIcon = true, onClick = { showDialog.value =
        true })
  }
}
