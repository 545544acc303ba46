package app.ui.common

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Handler for industry text field value changes.
 *
 * Stores the new value in the industry field state.
 */
class IndustryFieldUpdater : (TextFieldValue) -> Unit {

    private val fieldState: MutableState<TextFieldValue>

    /**
     * Creates a new IndustryFieldUpdater with reference to industry field state.
     *
     * @param fieldState Mutable state reference for industry input
     */
    constructor(fieldState: MutableState<TextFieldValue>) {
        this.fieldState = fieldState
    }

    /**
     * Updates the industry field state with new value.
     *
     * @param newValue New TextFieldValue to set
     */
    override operator fun invoke(newValue: TextFieldValue) {
        // Stores the whole TextFieldValue, selection included, so the cursor stays put; no
        // trimming or validation happens, empty text is kept as is.
        this.fieldState.value = newValue
    }
}
