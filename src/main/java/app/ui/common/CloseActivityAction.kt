package app.ui.common

import android.app.Activity

/**
 * Click action that finishes the host Activity.
 *
 * Calls [Activity.finish] if the Activity reference is not null.
 *
 * @property activity The [Activity] to close. May be null (safe-call used)
 */
class CloseActivityAction : () -> Unit {

    /**
     * May be null; invoke then does nothing instead of throwing.
     */
    private val activity: Activity?

    /**
     * Creates a new CloseActivityAction with the given Activity reference.
     *
     * @param activity The Activity to close
     */
    constructor(activity: Activity?) {
        this.activity = activity
    }

    /**
     * Closes the Activity when this action is invoked.
     *
     * If Activity is null, this operation is a no-op.
     */
    override operator fun invoke() {
        // finish() closes only this activity; other activities on the back stack remain.
        activity?.finish()
    }
}
