package app.premium

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.config.AppConfig

/** Whether the premium plan is active, as the screen saw it when it was first composed. */
class PremiumStatusHolder(val isPremiumActive: Boolean)

@Composable
fun rememberPremiumStatus(): PremiumStatusHolder = remember { PremiumStatusHolder(AppConfig.isPremium) }
