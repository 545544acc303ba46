/*
 * Click handler that puts the current text of a read-only Compose state on the system clipboard as
 * plain text and shows a short confirmation toast, or, while the permission it holds is not
 * granted, launches that permission request instead.
 */
package app.ui.writing

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted

@OptIn(ExperimentalPermissionsApi::class)
class CopyResultAction(val result: PermissionState, val context: Context, val text: State<String>) : () -> Unit {

    // Copies the text only when the permission is granted, otherwise asks for it
    override fun invoke() {
        if (result.status.isGranted) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("label", text.value)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, "Copy successful!", Toast.LENGTH_SHORT).show()
        } else {
            // The copy does not run once the request is granted; a later click is needed.
            result.launchPermissionRequest()
        }
    }

}
