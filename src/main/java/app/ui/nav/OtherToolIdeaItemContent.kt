package app.ui.nav

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import com.braderio.voicegpt.ui.home.ExploreViewModel

/**
 * Same as LanguageIdeaItemContent but reads otherToolIdeas. The index must be within that list or
 * the lookup throws.
 */
class OtherToolIdeaItemContent(val viewModel: ExploreViewModel) {
    @Composable
    operator fun invoke(
        scope: LazyStaggeredGridItemScope,
        index: Int
    ) {
        RecentItemCard(
            viewModel.otherToolIdeas[index],
            viewModel
        )
    }
}
