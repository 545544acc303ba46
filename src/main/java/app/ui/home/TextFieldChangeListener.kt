/*
 * Same behaviour as TextFieldChangeHandler: the whole TextFieldValue goes to local state, and just
 * its text string is copied into the view model's input.
 */
package app.ui.home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.braderio.voicegpt.ui.language.LTViewModel

class TextFieldChangeListener(val viewModel: LTViewModel, val textState: MutableState<TextFieldValue>) : Function1<TextFieldValue, Unit> {
    override fun invoke(value: TextFieldValue) {
        textState.value = value
        viewModel.mutableInputText.value = textState.value.text
    }
}
