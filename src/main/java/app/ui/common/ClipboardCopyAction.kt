/*
 * Copies the current text of a Compose state to the system clipboard when a permission is granted,
 * and otherwise asks for that permission. After a grant, a second invocation is needed to perform
 * the copy.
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
class ClipboardCopyAction(
    private val context: Context,
    private val clipText: State<String>,
    private val statusHolder: PermissionState,
) : () -> Unit {
    override fun invoke() {
        if (statusHolder.status.isGranted) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Reads clipText.value when clicked, so the latest state text is copied rather than
            // the text present at construction.
            val clip = ClipData.newPlainText("label", clipText.value)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, "Copy successful!", Toast.LENGTH_SHORT).show()
        } else {
            statusHolder.launchPermissionRequest()
        }
    }
}
