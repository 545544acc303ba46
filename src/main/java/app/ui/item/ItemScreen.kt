package app.ui.item

import androidx.compose.runtime.Composable
import app.ui.writing.listLabel

/** The title of a writing tool screen: the tool's name for its index. */
object ItemScreen {
    @Composable
    fun content(index: Int) = listLabel(index)
}
