/*
 * Adds one result card to a lazy list: the current string in a rounded, colored box, with a
 * right-aligned row holding a share icon and a copy icon. The class is itself a function of
 * LazyListScope, so an instance can be handed directly to an API that takes list content, and it
 * can be reused. The context, read-only text state and permission state are fixed at construction.
 * The copy icon's click handler is built from those same three values, while the share icon gets
 * NoOpAction.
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
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import app.ui.settings.AppColors
import com.braderio.voicegpt.R

@OptIn(ExperimentalPermissionsApi::class)
class ResultListContent(
    private val context: Context,
    private val text: State<String>,
    private val handler: PermissionState
) : (LazyListScope) -> Unit {

    /**
     * Each call adds exactly one item, with no key or content type, so calling it twice on the
     * same scope yields two cards.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item {
            Box(
                Modifier
                    .background(AppColors.palette5, RoundedCornerShape(12.dp))
                    .padding(15.dp, 10.dp)
            ) {
                Column(verticalArrangement = Arrangement.Top) {
                    // Reading text.value inside the item content ties this item to the state, so a
                    // new string recomposes the card without invoke running again.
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
                                .clickable(onClick = NoOpAction)
                        )

                        // Padding before size gives this icon a 75dp-wide footprint (25 + 25 + 25)
                        // with the 25dp tappable icon in the middle. That leaves 25dp to the right
                        // edge and 25dp to the share icon.
                        Icon(
                            painter = painterResource(id = R.mipmap.copy),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(start = 25.dp, end = 25.dp)
                                .size(25.dp)
                                .clickable(onClick = CopyResultAction(handler, context, text)),
                            tint = Color.White
                        )
                    }
                }

            }
        }
    }
}
