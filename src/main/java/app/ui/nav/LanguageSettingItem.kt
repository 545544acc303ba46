/*
 * Settings menu row that opens the system language screen using the
 * Settings.ACTION_LOCALE_SETTINGS intent.
 */
package app.ui.nav

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.braderio.voicegpt.R

class LanguageSettingItem(private val context: Context
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The intent goes through plain startActivity on the stored context, so no result comes
        // back to the app, unlike the voice row's launcher.
        MenuItem(true,
            Icons.Default.DateRange,
            stringResource(R.string.setting_select_language),
            true,
            onClick = {

                val intent = Intent(Settings.ACTION_LOCALE_SETTINGS)
                context.startActivity(intent)
            }
        )
    }
}
