/*
 * Suspending pass-through that hands every writing parameter, unchanged and in the same order, to
 * the view model's generateWriting.
 */
package app.ui.writing

import com.braderio.voicegpt.ui.writing.WritingViewModel

internal suspend fun generateWritingSuspend(
    viewModel: WritingViewModel,
    topic: String,
    type: String,
    tone: String,
    language: String,
    wordCount: Int,
    option: Int
) {
    viewModel.generateWriting(topic, type, tone, language, wordCount, option)
}
