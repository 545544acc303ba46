package app.ui.nav

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PrivacyTip
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.activity.ActivityLauncher
import com.braderio.voicegpt.R
import com.braderio.voicegpt.ui.ConventionActivity

internal class PrivacySettingItemLambda(
  val context: Context,
  val launcher: ActivityLauncher<Intent, ActivityResult>
) {
  @Composable
  operator fun LazyItemScope.invoke() {
    // Each tap builds a fresh intent for ConventionActivity. The extra key and the
    // "Privacy_Policy" value are plain strings, so they must match exactly what that activity
    // looks up.
    MenuItem(setSwitch = false, icon = Icons.Default.PrivacyTip, text =
        stringResource(R.string.setting_select_privacy), isMenu = true, action = {
          val intent = Intent(context, ConventionActivity::class.java)
          intent.putExtra("home_intent_topic", "Privacy_Policy")
          launcher.launch(intent)
        })
  }
}
