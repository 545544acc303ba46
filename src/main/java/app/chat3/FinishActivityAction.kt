/*
 * Finishes the given activity when invoked, and does nothing if it is null.
 */
package app.chat3

import android.app.Activity

internal class FinishActivityAction(
    private val activity: Activity?
) {
    operator fun invoke() {
        activity?.finish()
    }
}
