package app.ui.common

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavController

/**
 * Handles submission of meeting notes for generation.
 *
 * Validates that the meeting note content is not empty before proceeding.
 * On valid input, constructs a navigation route to the meeting generation screen
 * and navigates to it with the note content and selected tone as parameters.
 *
 * Displays an error toast if the meeting note is empty.
 */
class MeetingNoteSubmit : () -> Unit {

    private val navigator: NavController
    private val tones: List<String>
    private val context: Context
    private val meetingNote: MutableState<TextFieldValue>
    private val selectedIndex: MutableState<Int>

    /**
     * Constructs a MeetingNoteSubmit action handler.
     *
     * @param navigator Navigation controller for screen transitions
     * @param tones List of available tone strings for meeting generation
     * @param context Android context for displaying toast messages
     * @param meetingNote Mutable state containing the meeting note text
     * @param selectedIndex Mutable state containing index of selected tone
     */
    constructor(
        navigator: NavController,
        tones: List<String>,
        context: Context,
        meetingNote: MutableState<TextFieldValue>,
        selectedIndex: MutableState<Int>
    ) {
        this.navigator = navigator
        this.tones = tones
        this.context = context
        this.meetingNote = meetingNote
        this.selectedIndex = selectedIndex
    }

    /**
     * Executes the meeting note submission logic.
     *
     * If the meeting note is not empty, navigates to
     * "meetingGenerating?meetingNote={note}&tone={tone}";
     * otherwise shows an error toast.
     */
    override operator fun invoke() {
        // Only a zero-length note is rejected; a note made only of spaces passes and is sent.
        val noteIsEmpty = meetingNote.value.text.isEmpty()

        if (noteIsEmpty) {
            Toast.makeText(
                context,
                "meeting Note should not empty",
                Toast.LENGTH_SHORT
            ).show()
            // Stops here so no navigation happens while the note is empty.
            return
        }

        // Build navigation route with meeting note and selected tone parameters
        val noteText = Uri.encode(meetingNote.value.text)
        // selectedIndex must lie within the bounds of tones; get throws IndexOutOfBoundsException
        // otherwise.
        val toneText = tones.get(selectedIndex.value)
        // The note is percent-encoded so characters like & or ? cannot split the query: "a&b c"
        // becomes "a%26b%20c".
        val route = "meetingGenerating?meetingNote=" + noteText + "&tone=" + toneText

        navigator.navigate(route)
    }
}
