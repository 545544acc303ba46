/*
 * Copies a message's answer to the system clipboard when invoked as a click handler, then shows a
 * short toast. Below Android S, if the permission in permissionState is not granted, the click
 * only asks for it and copies nothing, so the user must click again after granting.
 */
package app.chat4

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.util.Log
import android.widget.Toast
import app.chat2.MessageModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted

@OptIn(ExperimentalPermissionsApi::class)
class CopyTextAction(
    private val context: Context,
    private val permissionState: PermissionState,
    private val message: MessageModel,
) : () -> Unit {
    override fun invoke() {
        // A permission request needs both conditions, so on S and later the permission state is
        // never read and copying always proceeds.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && !permissionState.status.isGranted
        ) {
            Log.e("TextInput", "Copy  not Granted")
            // The request does not wait for the user's answer, so this branch ends the click
            // without touching the clipboard.
            permissionState.launchPermissionRequest()
        } else {
            Log.e("TextInput", "Copy  isGranted")
            // 获取剪贴板管理器
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // 创建一个新的剪贴板项，并设置文本内容
            val clip = ClipData.newPlainText("label", message.answer)
            // 设置剪贴板内容
            clipboard.setPrimaryClip(clip)
            // 显示提示信息
            Toast.makeText(context, "Copy successful!", Toast.LENGTH_SHORT).show()
        }
    }
}
