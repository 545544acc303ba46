package app.ui.home

import androidx.compose.runtime.State
import app.config.AppConfig
import n1.k_2

class SubscribeGateAction(
    private val countState: State<Int>,
    private val onProceed: () -> Unit,
    private val navigator: k_2
) : () -> Unit {
    override fun invoke() {
        // Premium skips the limit; with maxFreeCount 3, counts 0 to 2 proceed and 3 opens
        // subscribe.
        if (AppConfig.isPremium || countState.value < AppConfig.maxFreeCount) {
            onProceed()
        } else {
            k_2.i(navigator, "subscribe", null, 6)
        }
    }
}
