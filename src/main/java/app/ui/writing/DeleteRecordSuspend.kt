package app.ui.writing

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.chat2.WritingModel
import com.braderio.voicegpt.ui.writing.WritingViewModel

suspend fun deleteRecordSuspend(
    viewModel: WritingViewModel,
    selectedTab: MutableState<Int>,
    items: State<List<WritingModel>?>,
    selectedIndex: MutableState<Int>,
) {
    // Only tab 0 passes true; any other tab passes false. Requires loaded items and an in-range
    // selectedIndex.
    if (selectedTab.value == 0)
        viewModel.updateHistory(items.value!![selectedIndex.value], true)
    else
        viewModel.updateHistory(items.value!![selectedIndex.value], false)
}
