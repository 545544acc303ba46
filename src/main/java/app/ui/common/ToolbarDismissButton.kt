package app.ui.common

import android.app.Activity
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

/**
 * Toolbar icon button that closes the hosting activity.
 *
 * Action: Closes the hosting activity via [ExitActivityAction].
 *
 * @property activity Reference to the Activity to close on click
 */
class ToolbarDismissButton {

    /**
     * Null is allowed; the button still renders but a tap on it closes nothing.
     */
    private val activity: Activity?

    /**
     * Constructor for ToolbarDismissButton.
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
        // Builds a fresh ExitActivityAction on every recomposition around the same activity
        // reference.
        IconButton(
            onClick = ExitActivityAction(activity = activity),
            content = IdeaScreenComposables.backNavIconLambda3
        )
    }
}
