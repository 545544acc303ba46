/*
 * Forwards the note text and tone, unchanged, to the view model's generateMeetingNote from a
 * suspend context.
 */
package app.ui.common

import com.braderio.voicegpt.ui.business.BusinessViewModel

suspend fun generateMeetingNoteSuspend(
    viewModel: BusinessViewModel,
    meetingNote: String,
    tone: String
) {
    viewModel.generateMeetingNote(meetingNote, tone)
}
