/*
 * Shows a privacy menu entry in a lazy list. When tapped, it starts ConventionActivity through the
 * supplied result launcher with the home_intent_topic extra set to Privacy_Policy.
 */
package app.ui.nav

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PrivacyTip
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.activity.compose.ManagedActivityResultLauncher
import com.braderio.voicegpt.R
import com.braderio.voicegpt.ui.ConventionActivity

internal class PrivacySettingItemLambda(
  val context: Context,
  val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
  @Composable
  operator fun LazyItemScope.invoke() {
    // A new intent is built on each tap, and any result goes to the launcher's callback rather
    // than to this item.
    MenuItem(selected = false, imageVector = Icons.Default.PrivacyTip, title =
        stringResource(R.string.setting_select_privacy), showRightIcon = true, onClick = {
          val intent = Intent(context, ConventionActivity::class.java)
          intent.putExtra("home_intent_topic", "Privacy_Policy")
          launcher.launch(intent)
        })
  }
}
