package markdown.table

import markdown.node.Node
import richtext.TableRowScope

/**
 * Adds one cell for each child that passes CellNodeFilter, in select order.
 */
class RowContentLambda(val node: Node) : (TableRowScope) -> Unit {
    override fun invoke(scope: TableRowScope) {
        val cells = node.select(CellNodeFilter)
        for (cell in cells) {
            scope.cell { CellContentLambda(cell)(this) }
        }
    }
}
