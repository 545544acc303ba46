package app.ui.writing

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import permission.PermissionItem
import permission.PermissionUtils

class CopyResultAction(val result: PermissionItem, val context: Context, val text: State<String>) : () -> Unit {

    // Copies the text only when the permission is granted, otherwise asks for it
    override fun invoke() {
        if (PermissionUtils.isGranted(result.status)) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // text.value is read at click time, so the latest text is copied, not the value at
            // construction.
            val clip = ClipData.newPlainText("label", text.value)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, "Copy successful!", Toast.LENGTH_SHORT).show()
        } else {
            // Nothing is copied on this click; after granting, the user must tap again.
            result.request()
        }
    }

}
