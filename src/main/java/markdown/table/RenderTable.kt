/*
 * Renders a markdown table node as a rich-text Table by turning its head and body children into
 * header and body lambdas. Both lambdas are remembered keyed on the node, so they are rebuilt only
 * when a different node is passed.
 */
package markdown.table

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import markdown.node.Node
import com.halilibo.richtext.ui.RichTextScope
import com.halilibo.richtext.ui.RichTextTableCellScope
import com.halilibo.richtext.ui.RichTextTableRowScope
import com.halilibo.richtext.ui.Table

@Composable
internal fun RichTextScope.renderTable(node: Node) {
    val header = remember<RichTextTableCellScope.() -> Unit>(node) {
        // If there is no head node or the head has no row, the header stays empty; only the first
        // head and its first row are used.
        headerRows@{
            val head =
                node
                    .select(TableHeadFilter)
                    .firstOrNull() ?: return@headerRows
            val headerRow =
                head
                    .select(TableRowFilter)
                    .firstOrNull() ?: return@headerRows
            val cells = headerRow.select(CellNodeFilter)
            for (headerCell in cells)
                cell { CellContent(headerCell)(this) }
        }
    }
    val body = remember<RichTextTableRowScope.() -> Unit>(node) {
        bodyRows@{
            // Without a body node no rows are emitted; each body row becomes a RowContent that
            // adds that row's cells.
            val bodyNode =
                node.select(TableBodyFilter).firstOrNull() ?: return@bodyRows
            val rows = bodyNode.select(TableRowFilter)
            for (bodyRow in rows) {
                row(RowContent(bodyRow))
            }
        }
    }
    Table(
        headerRow = header,
        bodyRows = body
    )
}
