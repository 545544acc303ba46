/*
 * Click callback that copies the current text of a Compose state to the system clipboard as plain
 * text and shows a short toast. If the held permission is not granted, it asks for that permission
 * instead.
 */
package app.ui.home

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted

@OptIn(ExperimentalPermissionsApi::class)
class CopyToClipboardAction(
    private val context: Context,
    private val textState: State<String>,
    private val result: PermissionState
) : () -> Unit {
    override fun invoke() {
        // Copies only when the status check passes; otherwise the permission is requested and the clipboard is
        // untouched.
        if (result.status.isGranted) {
            val clipboard =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The state is read when the click happens, so the latest text is copied rather than
            // the text at construction.
            val clip = ClipData.newPlainText("label", textState.value)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, "Copy successful!", Toast.LENGTH_SHORT)
                .show()
        } else {
            // Nothing is copied after the request returns; the action has to run again once the
            // permission is granted.
            result.launchPermissionRequest()
        }
    }
}
