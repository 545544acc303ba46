package app.ui.common

import android.app.Activity
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

/**
 * Toolbar icon button that closes the hosting activity.
 *
 * Action: Closes the hosting activity via [FinishActivityOnClick].
 *
 * @property activity Reference to the Activity to close on click
 */
class ToolbarBackButton {

    /**
     * May be null, in which case the button still renders but tapping it does nothing.
     */
    private val activity: Activity?

    /**
     * Constructor for ToolbarBackButton.
     *
     * @param activity The Activity instance to close on button click
     */
    constructor(activity: Activity?) {
        this.activity = activity
    }

    /**
     * Renders an IconButton that closes the associated activity.
     */
    @Composable
    operator fun invoke() {
        // A new FinishActivityOnClick is built on each recomposition; it holds only the activity
        // reference.
        IconButton(
            onClick = FinishActivityOnClick(activity = activity),
            content = IdeaScreenComposables.backNavIconLambda4
        )
    }
}
