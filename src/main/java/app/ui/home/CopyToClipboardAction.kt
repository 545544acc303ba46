package app.ui.home

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import m3.o_2
import m3.u

class CopyToClipboardAction(
    private val context: Context,
    private val textState: State<String>,
    private val result: o_2
) : () -> Unit {
    override fun invoke() {
        // Copies only when the status check passes; otherwise result.a() runs and the clipboard is
        // untouched.
        if (u.e(result.status)) {
            val clipboard =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The value is read at click time, not at construction.
            val clip = ClipData.newPlainText("label", textState.value)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, "Copy successful!", Toast.LENGTH_SHORT)
                .show()
        } else {
            result.a()
        }
    }
}
