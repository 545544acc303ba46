/*
 * Draws a 25 dp icon that shows the sound-off image when muted and the sound-on image otherwise.
 */
package app.chat3

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.braderio.voicegpt.R

class SoundToggleIcon(
    private val muted: Boolean
) {
    @Composable
    operator fun invoke() {
        // The image is picked from the immutable flag, so changing it needs an instance built with
        // the other value.
        Icon(
            painter = painterResource(if (muted) R.mipmap.play_sound_off else R.mipmap.play_sound_on),
            contentDescription = "",
            modifier = Modifier.size(25.dp)
        )
    }
}
