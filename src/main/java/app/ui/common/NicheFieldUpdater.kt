package app.ui.common

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Handler for niche text field value changes.
 *
 * Stores the new value in the niche field state.
 */
class NicheFieldUpdater : (TextFieldValue) -> Unit {

    private val fieldState: MutableState<TextFieldValue>

    /**
     * Creates a new NicheFieldUpdater with reference to niche field state.
     *
     * @param fieldState Mutable state reference for niche input
     */
    constructor(fieldState: MutableState<TextFieldValue>) {
        this.fieldState = fieldState
    }

    /**
     * Updates the niche field state with new value.
     *
     * @param newValue New TextFieldValue to set
     */
    override operator fun invoke(newValue: TextFieldValue) {
        // Keeps the full TextFieldValue, selection included, so the cursor stays put; nothing is
        // trimmed or validated, empty text is stored as is.
        this.fieldState.value = newValue
    }
}
