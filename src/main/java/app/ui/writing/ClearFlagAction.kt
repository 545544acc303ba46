/*
 * Callable that resets a shared Compose boolean flag to false whenever invoked.
 */
package app.ui.writing

import androidx.compose.runtime.MutableState

class ClearFlagAction(val flag: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        flag.value = false
    }

}
