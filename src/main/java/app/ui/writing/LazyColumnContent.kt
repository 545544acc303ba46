package app.ui.writing

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.ExperimentalPermissionsApi

/**
 * Adds exactly one list item. The text state object is shared, so writes made inside the item
 * reach the caller.
 */
@OptIn(ExperimentalPermissionsApi::class)
internal class LazyColumnContent(
    private val context: Context,
    private val text: MutableState<String>,
    private val permissionState: PermissionState,
) : Function1<LazyListScope, Unit> {
    override fun invoke(listScope: LazyListScope) {
        listScope.item { ResultItemContent(context, text, permissionState)(this) }
    }
}
