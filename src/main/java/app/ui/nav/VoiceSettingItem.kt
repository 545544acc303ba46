/*
 * Settings menu row that opens ConventionActivity through the caller's result launcher. The intent
 * carries the extra "home_intent_topic" set to "Voice_Setting".
 */
package app.ui.nav

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SurroundSound
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.braderio.voicegpt.R
import com.braderio.voicegpt.ui.ConventionActivity

class VoiceSettingItem(private val context: Context,
private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        MenuItem(false,
            Icons.Filled.SurroundSound,
            stringResource(R.string.setting_select_voicesetting),
            true,
            onClick = {
                val intent = Intent(context, ConventionActivity::class.java)
                intent.putExtra("home_intent_topic", "Voice_Setting")
                launcher.launch(intent)
            }
        )

    }

}
