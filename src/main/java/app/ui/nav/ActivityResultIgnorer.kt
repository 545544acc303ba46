/*
 * An empty ActivityResult callback, so launchers using it drop whatever the started activity
 * returns.
 */
package app.ui.nav

import androidx.activity.result.ActivityResult

internal object ActivityResultIgnorer : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
    }

}
