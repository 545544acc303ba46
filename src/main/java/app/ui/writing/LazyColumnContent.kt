package app.ui.writing

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import m3.o_2

/**
 * Adds exactly one list item. The query state object is shared, so writes made inside the item
 * reach the caller.
 */
internal class LazyColumnContent(
    private val context: Context,
    private val query: MutableState<String>,
    private val currentNav: o_2,
) : Function1<LazyListScope, Unit> {
    override fun invoke(listScope: LazyListScope) {
        listScope.item { ArticleListItemContent(context, query, currentNav) }
    }
}
