/*
 * Cancel-style button that sets visibleState to false when clicked.
 */
package app.chat4

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun DismissButton(visibleState: MutableState<Boolean>) {
    // Keyed on visibleState, so a new action is built only when a different state object is passed
    // in.
    val onClick = remember(visibleState) { DismissAction(visibleState) }
    TextButton(onClick = onClick, content = MessageComposables.cancelButtonLambda)
}
