/*
 * Adds one table row's cells to a cell scope, turning each child that matches CellNodeFilter into
 * a cell drawn by CellContent.
 */
package markdown.table

import markdown.node.Node
import com.halilibo.richtext.ui.RichTextTableCellScope

class RowContent(val node: Node) : (RichTextTableCellScope) -> Unit {
    override fun invoke(scope: RichTextTableCellScope) {
        val cells = node.select(CellNodeFilter)
        for (cell in cells) {
            scope.cell { CellContent(cell)(this) }
        }
    }
}
