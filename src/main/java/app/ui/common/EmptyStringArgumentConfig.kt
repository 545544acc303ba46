package app.ui.common

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Navigation argument configuration for a string argument.
 *
 * - Type: [NavType.StringType]
 * - Default Value: Empty string ("")
 */
object EmptyStringArgumentConfig : (NavArgumentBuilder) -> Unit {

    /**
     * Configures the given builder as a string argument with an empty default.
     *
     * @param navArgumentBuilder NavArgumentBuilder instance to configure
     */
    override operator fun invoke(navArgumentBuilder: NavArgumentBuilder) {
        // Configure type: string
        navArgumentBuilder.type = NavType.StringType

        // Configure default value: empty string ("")
        navArgumentBuilder.defaultValue = ""
    }
}
