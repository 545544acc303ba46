package app.ui.common

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState

/**
 * Content builder for a LazyVerticalGrid of tone selection items.
 *
 * Populates the given [LazyGridScope] with one [ToneGridItemContent] per tone.
 */
class ToneGridBuilder : (LazyGridScope) -> Unit {

    /**
     * The tone list and selection state are handed to every item unchanged, so all items share one
     * selection.
     */
    private val tones: List<String>
    private val selectedIndex: MutableState<Int>

    /**
     * Constructor for ToneGridBuilder.
     *
     * @param tones List of tone options to display
     * @param selectedIndex Mutable state tracking selected tone
     */
    constructor(
        tones: List<String>,
        selectedIndex: MutableState<Int>
    ) {
        this.tones = tones
        this.selectedIndex = selectedIndex
    }

    /**
     * Called from within a LazyVerticalGrid context to populate items.
     *
     * @param receiver LazyGridScope instance for item population
     */
    override operator fun invoke(receiver: LazyGridScope) {
        // One grid item per tone
        receiver.items(count = tones.size) { itemIndex ->
            val itemContent = ToneGridItemContent(
                tones = tones,
                selectedIndex = selectedIndex
            )
            // An empty tone list yields no items. `this` is the item scope supplied by items(); a
            // fresh wrapper is built per item on each composition.
            itemContent(this, itemIndex)
        }
    }
}
