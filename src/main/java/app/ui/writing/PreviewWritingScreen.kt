package app.ui.writing

import androidx.compose.runtime.Composable

class PreviewWritingScreen(private val previewType: Int) {
    @Composable
    operator fun invoke() {
        // Passes the preview type to listLabel unchanged.
        listLabel(previewType)
    }
}
