/*
 * Puts the state's current text on the system clipboard as plain text and shows a short toast, but
 * only when the permission state reports granted. Otherwise it launches the permission request and
 * copies nothing.
 */
package app.ui.common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted

@OptIn(ExperimentalPermissionsApi::class)
class ClipboardCopyRetryAction(
    private val context: Context,
    private val clipText: State<String>,
    private val statusHolder: PermissionState,
) : () -> Unit {
    override fun invoke() {
        if (statusHolder.status.isGranted) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("label", clipText.value)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, "Copy successful!", Toast.LENGTH_SHORT).show()
        } else {
            // No copy is queued here, so the caller must invoke this again once permission is
            // granted.
            statusHolder.launchPermissionRequest()
        }
    }
}
