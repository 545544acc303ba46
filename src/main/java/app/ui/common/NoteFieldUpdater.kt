package app.ui.common

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Handler for text field value changes.
 *
 * Stores the new value in the field state.
 *
 * @property fieldState Mutable state containing current input value
 */
class NoteFieldUpdater : (TextFieldValue) -> Unit {

    private val fieldState: MutableState<TextFieldValue>

    /**
     * Creates a new NoteFieldUpdater with reference to the field state.
     *
     * @param fieldState Mutable state reference for the input
     */
    constructor(fieldState: MutableState<TextFieldValue>) {
        // Storing the whole TextFieldValue keeps selection and composition with the text, so the
        // cursor does not jump; readers of this state recompose after each write.
        this.fieldState = fieldState
    }

    /**
     * Updates the field state with new value.
     *
     * @param newValue New TextFieldValue to set
     */
    override operator fun invoke(newValue: TextFieldValue) {
        // Update the mutable state with new text field value
        this.fieldState.value = newValue
    }
}
