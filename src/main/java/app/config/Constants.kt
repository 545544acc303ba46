package app.config

/** Addresses and names the app uses, from settings.properties. */
object Constants {
    var ssl_url: String = AppConfig.settings.getProperty("ssl_url", "")
    val DATABASE_URL: String = AppConfig.settings.getProperty("DATABASE_URL", "")
    val USER_TABLE_NAME: String = AppConfig.settings.getProperty("USER_TABLE_NAME", "users")
    val PRIVACY_POLICY_URL: String = AppConfig.settings.getProperty("PRIVACY_POLICY_URL", "")
    val CONTACT_PHONE: String = AppConfig.settings.getProperty("CONTACT_PHONE", "")
    val LANDING_PAGE: String = AppConfig.settings.getProperty("LANDING_PAGE", "")

    /** The premium flag of AppConfig, as the More tab reads it. */
    val isPro get() = AppConfig.isPremium
}
