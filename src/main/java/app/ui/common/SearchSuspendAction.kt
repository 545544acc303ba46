package app.ui.common

import com.braderio.voicegpt.ui.business.BusinessViewModel

/**
 * Must be called from a coroutine; passes both strings through unchanged.
 */
suspend fun searchSuspend(
    viewModel: BusinessViewModel,
    text: String,
    text2: String
) {
    viewModel.generateMeetingNote(text, text2)
}
