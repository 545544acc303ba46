/*
 * Draws one staggered-grid cell by passing the view model's business idea at that position to
 * RecentItemCard.
 */
package app.ui.nav

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import com.braderio.voicegpt.ui.home.ExploreViewModel

internal class BusinessIdeaItemContent(val viewModel: ExploreViewModel) 
    {
  @Composable
  operator fun LazyStaggeredGridItemScope.invoke(index: Int) {
    // The index must lie within businessIdeas, or the list lookup throws.
    RecentItemCard(viewModel.businessIdeas[index], viewModel)
  }
}
