package app.ui.common

import android.app.Activity

/**
 * Click action that finishes the host Activity.
 *
 * Calls [Activity.finish] if the Activity reference is not null
 * (see also [CloseActivityAction]).
 *
 * @property activity The [Activity] to close. May be null (safe-call used)
 */
class ExitActivityAction : () -> Unit {

    /**
     * Nullable; when null, invoke does nothing. Behaves the same as CloseActivityAction, finishing
     * only this activity.
     */
    private val activity: Activity?

    /**
     * Creates a new ExitActivityAction with the given Activity reference.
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
        // Safely call finish() if activity is not null
        activity?.finish()
    }
}
