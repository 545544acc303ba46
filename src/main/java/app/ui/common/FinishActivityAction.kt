/*
 * Finishes the held activity when invoked, and does nothing if the activity is null.
 */
package app.ui.common

import android.app.Activity

class FinishActivityAction(
    private val activity: Activity?,
) : () -> Unit {
    override fun invoke() {
        activity?.finish()
    }
}
