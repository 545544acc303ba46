/*
 * Click action that starts an activity for the intent and only afterwards sets visibleState to
 * false.
 */
package app.chat4

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState

internal class OpenIntentAction(
    private val context: Context,
    private val intent: Intent,
    private val visibleState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        context.startActivity(intent)
        visibleState.value = false
    }
}
