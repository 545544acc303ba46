/*
 * Configures a string navigation argument whose default is the public value property given at
 * construction.
 */
package app.ui.writing

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal class StringNavArgumentCopy(
    val value: String,
) : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
        builder.defaultValue = value
    }
}
