package app.ui.common

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Handler for goals text field value changes.
 *
 * Stores the new value in the goals field state.
 */
class GoalsFieldUpdater : (TextFieldValue) -> Unit {

    private val fieldState: MutableState<TextFieldValue>

    /**
     * Creates a new GoalsFieldUpdater with reference to goals field state.
     *
     * @param fieldState Mutable state reference for goals input
     */
    constructor(fieldState: MutableState<TextFieldValue>) {
        this.fieldState = fieldState
    }

    /**
     * Updates the goals field state with new value.
     *
     * @param newValue New TextFieldValue to set
     */
    override operator fun invoke(newValue: TextFieldValue) {
        // Stores the full TextFieldValue, selection included, so the cursor stays put; no trimming
        // or validation, and empty text is stored as is.
        this.fieldState.value = newValue
    }
}
