package app.ui.nav

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composer
import com.braderio.voicegpt.ui.home.ExploreViewModel

/**
 * Same as the grid content but reads otherToolIdeas. The index must be within that list or the
 * lookup throws.
 */
class ExploreListItemContent(val viewModel: ExploreViewModel) :
    Function4<LazyStaggeredGridItemScope, Int, Composer?, Int, Unit> {
    override fun invoke(
        scope: LazyStaggeredGridItemScope,
        index: Int,
        composer: Composer?,
        changed: Int
    ) {
        ExploreCard(
            viewModel.otherToolIdeas[index],
            viewModel,
            composer,
            72
        )
    }
}
