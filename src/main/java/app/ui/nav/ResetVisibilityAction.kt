/*
 * A no-argument callback that sets the shared Boolean state to false, so Compose readers of that
 * state recompose with the new value.
 */
package app.ui.nav

import androidx.compose.runtime.MutableState

class ResetVisibilityAction(val visibilityState: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {
        visibilityState.value = false
    }
}
