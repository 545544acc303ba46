package app.ui.common

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Handler for product text field value changes.
 *
 * Stores the new value in the product field state.
 */
class ProductFieldUpdater : (TextFieldValue) -> Unit {

    private val fieldState: MutableState<TextFieldValue>

    /**
     * Creates a new ProductFieldUpdater with reference to product field state.
     *
     * @param fieldState Mutable state reference for product input
     */
    constructor(fieldState: MutableState<TextFieldValue>) {
        this.fieldState = fieldState
    }

    /**
     * Updates the product field state with new value.
     *
     * @param newValue New TextFieldValue to set
     */
    override operator fun invoke(newValue: TextFieldValue) {
        // Keeps the whole TextFieldValue, selection included, so the cursor stays put; nothing is
        // trimmed or checked, empty text is stored as is.
        this.fieldState.value = newValue
    }
}
