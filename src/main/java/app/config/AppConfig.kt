package app.config

import java.util.Properties

/** The app's process-wide settings: read from settings.properties, refreshed from Remote Config. */
object AppConfig {
    internal val settings = Properties().apply {
        AppConfig::class.java.getResourceAsStream("/settings.properties")?.use { load(it) }
    }

    var apiKey: String = settings.getProperty("apiKey", "")
    var baseUrl: String = settings.getProperty("baseUrl", "")
    var totalFreeMessage: Long = settings.getProperty("totalFreeMessage", "0").toLong()
    var totalChatMessages: Long = settings.getProperty("totalChatMessages", "0").toLong()
    var showAd: Boolean = settings.getProperty("showAd", "false").toBoolean()
    var totalChatMessagesPerConversation: Long =
        settings.getProperty("TotalChatMessagesPerConversation", "0").toLong()

    /** The premium flag: set only where a purchase is confirmed. */
    var isPremium = false
    var isActivePlan by ::isPremium

    /** The free-use limit, read by the chat, writing and language gates. */
    val freeMessageLimit get() = totalFreeMessage
    val maxFreeCount get() = totalFreeMessage
    val freeLimit get() = totalFreeMessage

    /** What a subscriber may send. */
    val premiumThreshold get() = totalChatMessages

    /** No ad service is built in: no rewarded ad is ever ready. */
    var AD_READY = false

    val DATABASE_URL get() = Constants.DATABASE_URL
}
