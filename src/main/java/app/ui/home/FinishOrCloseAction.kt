package app.ui.home

import android.app.Activity
import n1.k_2

class FinishOrCloseAction(
    private val finishActivity: Boolean,
    private val activity: Activity?,
    private val navigator: k_2
) : () -> Unit {
    override fun invoke() {
        // When finishActivity is set but the activity is null, nothing happens.
        if (finishActivity) {
            activity?.finish()
        } else {
            navigator.j()
        }
    }
}
