/*
 * Draws one staggered-grid cell from the list a Compose state holds, via RecentItemCard.
 */
package app.ui.nav

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.braderio.voicegpt.ui.home.ExploreViewModel

internal class ExploreStateItemsLambda(
  val items: State<List<ListItemModel>?>,
  val viewModel: ExploreViewModel
)  {
  @Composable
  operator fun LazyStaggeredGridItemScope.invoke(index: Int) {
    // Throws if the state holds null or the index is out of range.
    RecentItemCard(items.value!![index], viewModel)
  }
}
