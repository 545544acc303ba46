/*
 * Composable wrapper that renders one table cell node inside a rich-text scope via
 * tableCellContent.
 */
package markdown.table

import androidx.compose.runtime.Composable
import markdown.node.Node
import com.halilibo.richtext.ui.RichTextScope

class CellContent(val node: Node) {
    @Composable
    operator fun invoke(richTextScope: RichTextScope) {
        tableCellContent(richTextScope, node)
    }
}
