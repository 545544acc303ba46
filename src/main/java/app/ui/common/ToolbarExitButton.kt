package app.ui.common

import android.app.Activity
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

/**
 * Toolbar icon button that closes the hosting activity.
 *
 * Action: Closes the hosting activity via [CloseActivityAction].
 *
 * @property activity Reference to the Activity to close on click
 */
class ToolbarExitButton {

    /**
     * Null is allowed; the button still renders but a tap on it closes nothing.
     */
    private val activity: Activity?

    /**
     * Constructor for ToolbarExitButton.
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
        // Builds a fresh CloseActivityAction on every recomposition around the same activity
        // reference.
        IconButton(
            onClick = CloseActivityAction(activity = activity),
            content = IdeaScreenComposables.backNavIconLambda6
        )
    }
}
