/*
 * Draws one result card inside a lazy list item: the current string in a rounded, colored box,
 * with a right-aligned row of two icons below it. The context, text state and permission state are
 * fixed at construction, and each composition reads the text state, so a new string redraws the
 * card. Invoking the instance forwards to define, and the copy icon's click handler is rebuilt
 * from those three values on every composition.
 */
package app.ui.writing

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import app.ui.settings.AppColors
import com.braderio.voicegpt.R

/**
 * The opt-in is required because the class holds an Accompanist PermissionState, which is marked
 * experimental.
 */
@OptIn(ExperimentalPermissionsApi::class)
class ResultItemContent(
    private val context: Context,
    private val text: MutableState<String>,
    private val handler: PermissionState
) {

    /**
     * Lets the object be called like a composable function on the item scope; it only delegates to
     * define.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        define(scope)
    }

    @Composable
    fun define(scope: LazyItemScope) = with(scope) {
        // The background comes before the padding, so the 15dp horizontal and 10dp vertical
        // padding fall inside the rounded colored area.
        Box(
            modifier = Modifier
                .background(AppColors.palette5, RoundedCornerShape(12.dp))
                .padding(15.dp, 10.dp)
        ) {
            Column(verticalArrangement = Arrangement.Top) {
                Text(text = text.value, modifier = Modifier.padding(10.dp, 10.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(30.dp)
                        .padding(5.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    Icon(
                        imageVector = Icons.Filled.Share,
                        contentDescription = "",
                        tint = Color.White,
                        modifier = Modifier
                            .size(25.dp)
                            .clickable(onClick = NoOpCallback)
                    )
                    // Padding is applied before size, so this icon takes 25 + 25 + 25 = 75dp of
                    // width. With End arrangement it sits rightmost, 25dp from the edge and 25dp
                    // from the share icon. Clickable comes after size, so only the 25dp icon
                    // itself responds to taps.
                    Icon(
                        painter = painterResource(id = R.mipmap.copy),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 25.dp, end = 25.dp)
                            .size(25.dp)
                            .clickable(onClick = CopyTextAction(handler, context, text)),
                        tint = Color.White
                    )
                }
            }
        }
    }
}
