/*
 * Puts an action behind a free-use limit: premium users, or a count below AppConfig.maxFreeCount,
 * run the action, and all others navigate to the subscribe route.
 */
package app.ui.home

import androidx.compose.runtime.State
import app.config.AppConfig
import androidx.navigation.NavController

class SubscribeGateAction(
    private val countState: State<Int>,
    private val onProceed: () -> Unit,
    private val navigator: NavController
) : () -> Unit {
    override fun invoke() {
        if (AppConfig.isPremium || countState.value < AppConfig.maxFreeCount) {
            onProceed()
        } else {
            navigator.navigate("subscribe")
        }
    }
}
