/*
 * Draws one staggered-grid cell by passing the view model's writing idea at that position to
 * RecentItemCard.
 */
package app.ui.nav

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import com.braderio.voicegpt.ui.home.ExploreViewModel

internal class WritingIdeaItemContent(val viewModel: ExploreViewModel) 
    {
  @Composable
  operator fun LazyStaggeredGridItemScope.invoke(it: Int) {
    // The parameter it is the cell's index and must lie within writingIdeas.
    RecentItemCard(viewModel.writingIdeas[it], viewModel)
  }
}
