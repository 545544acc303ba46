package app.ui.common

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Handler for competitor text field value changes.
 *
 * Stores the new value in the competitor field state.
 */
class CompetitorFieldUpdater : (TextFieldValue) -> Unit {

    private val fieldState: MutableState<TextFieldValue>

    /**
     * Creates a new CompetitorFieldUpdater with reference to competitor field state.
     *
     * @param fieldState Mutable state reference for competitor input
     */
    constructor(fieldState: MutableState<TextFieldValue>) {
        this.fieldState = fieldState
    }

    /**
     * Updates the competitor field state with new value.
     *
     * @param newValue New TextFieldValue to set
     */
    override operator fun invoke(newValue: TextFieldValue) {
        // Keeps the full TextFieldValue, selection and composition included, so the cursor stays
        // put; nothing is trimmed or validated, empty text is stored unchanged.
        this.fieldState.value = newValue
    }
}
