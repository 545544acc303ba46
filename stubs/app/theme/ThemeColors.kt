// Stand-in for Material Components' MaterialColors.getColor(Context, attr, errorMessageComponent):
// the colour a theme attribute resolves to, or an IllegalArgumentException naming the caller.
package app.theme

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat

object ThemeColors {
    fun resolve(attr: Int, context: Context, caller: String?): Int {
        val value = TypedValue()
        require(context.theme.resolveAttribute(attr, value, true)) {
            "$caller requires a value for the ${context.resources.getResourceName(attr)} attribute to be set in your app theme."
        }
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }
}
