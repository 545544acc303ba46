package app.ui.common

import android.app.Activity

/**
 * Click action lambda that closes the hosting activity.
 *
 * Calls [Activity.finish] on the provided activity reference.
 * Safely handles null activity reference.
 */
class FinishActivityOnClick(
    private val activity: Activity?
) : () -> Unit {

    /**
     * Invoked when the click handler is triggered.
     *
     * Closes the activity if the reference is available.
     */
    override fun invoke() {
        // A null activity makes the click do nothing; there is no fallback navigation.
        activity?.finish()
    }
}
