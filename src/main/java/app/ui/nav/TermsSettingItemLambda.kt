/*
 * Shows a terms-of-service menu entry in a lazy list. Tapping it starts ConventionActivity through
 * the supplied launcher, with the home_intent_topic extra set to Term_of_service.
 */
package app.ui.nav

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DesignServices
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.activity.compose.ManagedActivityResultLauncher
import com.braderio.voicegpt.R
import com.braderio.voicegpt.ui.ConventionActivity

internal class TermsSettingItemLambda(
  val context: Context,
  val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
  @Composable
  operator fun LazyItemScope.invoke() {
    // Matches the privacy entry except for the icon, title and topic value, so both depend on the
    // same extra key spelled the same way.
    MenuItem(selected = false, imageVector = Icons.Default.DesignServices, title =
        stringResource(R.string.setting_select_termofservice), showRightIcon = true, onClick = {
          val intent = Intent(context, ConventionActivity::class.java)
          intent.putExtra("home_intent_topic", "Term_of_service")
          launcher.launch(intent)
        })
  }
}
