package app.ui.writing

import androidx.compose.runtime.Composable

class WritingTitle(private val writeType: Int) {
    @Composable
    operator fun invoke() {
        // Passes the writing type to listLabel unchanged.
        listLabel(writeType)
    }
}
