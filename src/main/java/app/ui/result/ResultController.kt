package app.ui.result

import android.Manifest
import androidx.compose.runtime.Composable
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.rememberPermissionState

/** The permission state that gates copying a result (the one the chat's copy checks). */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun rememberResultController(): PermissionState = rememberPermissionState(Manifest.permission.WRITE_EXTERNAL_STORAGE)
