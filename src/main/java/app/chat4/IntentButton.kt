/*
 * Settings-style button that launches the given intent from the context, then hides the dialog by
 * setting visibleState to false.
 */
package app.chat4

import android.content.Context
import android.content.Intent
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun IntentButton(
    context: Context,
    intent: Intent,
    visibleState: MutableState<Boolean>
) {
    TextButton(onClick = OpenIntentAction(context, intent, visibleState), content = MessageComposables.settingButtonLambda)
}
