/*
 * Text field callback: stores the full TextFieldValue, including selection, in local state and
 * mirrors only its plain text to the view model.
 */
package app.ui.home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.braderio.voicegpt.ui.language.LTViewModel

class TextFieldChangeHandler(
    val viewModel: LTViewModel,
    val textState: MutableState<TextFieldValue>
) : Function1<TextFieldValue, Unit> {
    override fun invoke(value: TextFieldValue) {
        textState.value = value
        viewModel.mutableInputText.value = textState.value.text
    }
}
