/*
 * Holds composable lambdas for settings screen slots: a title string, a back-arrow icon, and a
 * content body that takes PaddingValues. The body stacks a bold white "Speech Rate" heading over a
 * box that fills the remaining space and hosts SpeedRateList. As object fields, each lambda is
 * created once and shared by every caller.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.braderio.voicegpt.R

object SettingsComposables {
    val settingTitleContent: @Composable ()->Unit = {
        Text(stringResource(id = R.string.setting_select_voicesetting))
    }
    val backIconContent: @Composable ()->Unit = {
        Icon(Icons.Default.ArrowBack, "back")
    }
    val speechRateContent: @Composable (PaddingValues)->Unit = {it->
        Column(modifier = Modifier, verticalArrangement = Arrangement.Top){
            Text(
                "  Speech Rate:",
                modifier = Modifier.padding(vertical = 10.dp),
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.width(24.dp))
            // Padding comes before clip, so the 16dp rounded corners are cut on the inset area and
            // the box keeps 20dp side margins.
            Box(
                Modifier
                    .fillMaxSize() // 填充整个页面
                    .padding(horizontal = 20.dp)
                    .clip(RoundedCornerShape(16.dp)), // 圆角
            ) {
                // Whatever SpeedRateList draws is cut to the rounded 16dp shape.
                SpeedRateList()
            }
        }
    }

}
