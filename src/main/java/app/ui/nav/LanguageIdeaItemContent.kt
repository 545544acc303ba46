/*
 * Draws one cell of a lazy staggered grid: it takes the languageIdeas entry at the given index and
 * renders it with RecentItemCard, passing the view model along.
 */
package app.ui.nav

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import com.braderio.voicegpt.ui.home.ExploreViewModel

class LanguageIdeaItemContent(val viewModel: ExploreViewModel) {
    @Composable
    operator fun invoke(
        scope: LazyStaggeredGridItemScope,
        index: Int
    ) {
        RecentItemCard(
            viewModel.languageIdeas[index],
            viewModel
        )
    }
}
