package app.ui.nav

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composer
import com.braderio.voicegpt.ui.home.ExploreViewModel

/**
 * Item content for the language-ideas grid. The index must be within viewModel.languageIdeas or
 * the lookup throws.
 */
class ExploreGridItemContent(val viewModel: ExploreViewModel) :
    Function4<LazyStaggeredGridItemScope, Int, Composer?, Int, Unit> {
    override fun invoke(
        scope: LazyStaggeredGridItemScope,
        index: Int,
        composer: Composer?,
        changed: Int
    ) {
        ExploreCard(
            viewModel.languageIdeas[index],
            viewModel,
            composer,
            72
        )
    }
}
