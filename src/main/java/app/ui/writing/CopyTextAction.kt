/*
 * Click handler that copies the current value of a mutable Compose text state to the system
 * clipboard and confirms with a short toast; while the permission it holds is not granted, it only
 * launches the request.
 */
package app.ui.writing

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted

@OptIn(ExperimentalPermissionsApi::class)
class CopyTextAction(val result: PermissionState, val context: Context, val text: MutableState<String>) : () -> Unit {

    // Copies the text only when the permission is granted, otherwise asks for it
    override fun invoke() {
        if (result.status.isGranted) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // text.value is read at click time, so the latest edit is the one copied.
            val clip = ClipData.newPlainText("label", text.value)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, "Copy successful!", Toast.LENGTH_SHORT).show()
        } else {
            result.launchPermissionRequest()
        }
    }

}
