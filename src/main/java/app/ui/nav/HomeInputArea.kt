/*
 * Draws the home screen's tappable input frame and starts a new conversation screen on tap. It
 * supplies only the rounded, 60dp-high frame and the click, while the shared
 * BoxWithConstraintsLambda instance fills it with the hint and microphone.
 */
package app.ui.nav

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.braderio.voicegpt.ui.ConventionActivity

/**
 * The input box of the Chat tab (hint and microphone from BoxWithConstraintsLambda). A tap opens a
 * new conversation: ConventionActivity with no topic.
 */
@Composable
fun HomeInputArea() {
    // Read here during composition, because the click lambda runs later, outside composition,
    // where LocalContext cannot be read.
    val context = LocalContext.current
    // Padding comes first, so the 14dp margin stays outside the coloured, clickable area. Clip
    // comes before background, so the fill follows the 10dp rounded corners.
    BoxWithConstraints(
        Modifier
            .padding(horizontal = 14.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(MaterialTheme.colors.onSecondary)
            .height(60.dp)
            .fillMaxWidth()
            .clickable { context.startActivity(Intent(context, ConventionActivity::class.java)) },
        content = HomeComposables.BoxWithConstraintsLambda.instance
    )
}
