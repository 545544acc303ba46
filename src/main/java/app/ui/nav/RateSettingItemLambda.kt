package app.ui.nav

import android.app.Activity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.braderio.voicegpt.R

internal class RateSettingItemLambda(val activity: Activity)
    {
  @Composable
  operator fun LazyItemScope.invoke() {
    // The tap action is a RateClickAction built from the activity held by this item.
    MenuItem(selected = false, imageVector = Icons.Filled.Star, title =
        stringResource(R.string.setting_select_rate), showRightIcon = true, onClick =
        RateClickAction(activity))
  }
}
