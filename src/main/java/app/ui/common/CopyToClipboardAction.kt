package app.ui.common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted

/**
 * Click action lambda that conditionally copies clipboard text or requests permission.
 *
 * If the permission is granted, copies the text to the system clipboard and shows
 * a success toast. Otherwise, launches the permission request instead.
 *
 * @property requestState Permission state with status and permission request action
 * @property context Android Context for clipboard service and toast display
 * @property clipText State containing text to copy to clipboard
 */
@OptIn(ExperimentalPermissionsApi::class)
class CopyToClipboardAction : () -> Unit {

    /**
     * Its status is read on each click, so a grant made between clicks takes effect on the next
     * tap.
     */
    private val requestState: PermissionState
    private val context: Context
    /**
     * Read at click time, so the copy holds the text current when tapped, not when the action was
     * built.
     */
    private val clipText: State<String>

    /**
     * Creates a new CopyToClipboardAction.
     *
     * @param context Android Context for system service access and UI feedback
     * @param clipText State reference containing text to copy
     * @param requestState PermissionState tracking permission status and request action
     */
    constructor(
        context: Context,
        clipText: State<String>,
        requestState: PermissionState
    ) {
        this.requestState = requestState
        this.context = context
        this.clipText = clipText
    }

    /**
     * Executes clipboard copy if permission granted, otherwise requests permission.
     */
    override operator fun invoke() {
        // Check if permission is already granted
        val isGranted = requestState.status.isGranted

        // When not granted, this click only asks for permission; nothing is copied, so the user
        // must tap again after granting.
        if (isGranted) {
            // Permission granted - execute copy to clipboard
            val clipboardService = context.getSystemService(Context.CLIPBOARD_SERVICE)
            // The non-null cast throws if the service comes back null.
            val clipboardManager = clipboardService as ClipboardManager

            // Create ClipData with plain text label and content
            val clipData = ClipData.newPlainText("label", clipText.value)

            // Set as primary clipboard content
            clipboardManager.setPrimaryClip(clipData)

            // Show success toast
            Toast.makeText(
                context,
                "Copy successful!",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // Permission not granted - trigger permission request
            requestState.launchPermissionRequest()
        }
    }
}
