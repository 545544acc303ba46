package app.ui.common

import android.app.Activity

/**
 * Click action that finishes the host Activity.
 *
 * Calls [Activity.finish] if the Activity is not null.
 *
 * @property activity The [Activity] to close. May be null (safe-call used)
 */
class CloseIconAction : () -> Unit {

    /**
     * Nullable: a null reference makes invoke a no-op rather than an error, and the click is
     * silently ignored.
     */
    private val activity: Activity?

    /**
     * Creates a new CloseIconAction with the given Activity reference.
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
        // Safely finish activity if it's not null
        activity?.finish()
    }
}
