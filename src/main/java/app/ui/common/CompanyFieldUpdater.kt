package app.ui.common

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Handler for company name text field value changes.
 *
 * Stores the new value in the company name field state.
 */
class CompanyFieldUpdater : (TextFieldValue) -> Unit {

    private val fieldState: MutableState<TextFieldValue>

    /**
     * Creates a new CompanyFieldUpdater with reference to company field state.
     *
     * @param fieldState Mutable state reference for company input
     */
    constructor(fieldState: MutableState<TextFieldValue>) {
        this.fieldState = fieldState
    }

    /**
     * Updates the company field state with new value.
     *
     * @param newValue New TextFieldValue to set
     */
    override operator fun invoke(newValue: TextFieldValue) {
        // Keeps the full TextFieldValue, selection included, so the cursor stays put; nothing is
        // trimmed or validated, empty text is stored as is.
        this.fieldState.value = newValue
    }
}
