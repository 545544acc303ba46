/*
 * Suspending wrapper that asks the view model to load the writing history.
 */
package app.ui.writing

import com.braderio.voicegpt.ui.writing.WritingViewModel

internal suspend fun loadWritingSuspend(
    viewModel: WritingViewModel
) {
    viewModel.loadHistory()
}
