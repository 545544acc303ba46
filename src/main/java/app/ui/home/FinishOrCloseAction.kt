/*
 * Back callback that finishes the activity when the flag fixed at construction is set, doing
 * nothing if the activity is null; otherwise it pops the navigation back stack.
 */
package app.ui.home

import android.app.Activity
import androidx.navigation.NavController

class FinishOrCloseAction(
    private val finishActivity: Boolean,
    private val activity: Activity?,
    private val navigator: NavController
) : () -> Unit {
    override fun invoke() {
        if (finishActivity) {
            activity?.finish()
        } else {
            navigator.popBackStack()
        }
    }
}
