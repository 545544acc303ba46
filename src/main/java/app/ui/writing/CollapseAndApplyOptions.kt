/*
 * Collapses the options bottom sheet, then copies the chosen tone, length and skill text into the
 * view model.
 */
package app.ui.writing

import androidx.compose.material.BottomSheetScaffoldState
import com.braderio.voicegpt.ui.writing.WritingViewModel

internal suspend fun collapseAndApplyOptions(
    sheetState: BottomSheetScaffoldState,
    viewModel: WritingViewModel,
    tones: List<String>,
    lengths: List<String>,
    selectedToneIndex: androidx.compose.runtime.MutableState<Int>,
    selectedLengthIndex: androidx.compose.runtime.MutableState<Int>,
    techInput: androidx.compose.runtime.MutableState<String>
) {
    sheetState.bottomSheetState.collapse()
    viewModel.apply {
        // Both selected indices must lie within their lists, or the lookup throws an
        // IndexOutOfBoundsException.
        tone.value = tones[selectedToneIndex.value]
        length.value = lengths[selectedLengthIndex.value]
        skill.value = techInput.value
    }
}
