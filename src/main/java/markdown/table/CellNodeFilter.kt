/*
 * Predicate for select that matches nodes whose content is a table cell.
 */
package markdown.table

import markdown.node.Node
import markdown.node.TableCellNode

object CellNodeFilter : (Node) -> Boolean {
    override fun invoke(node: Node): Boolean =
        node.content is TableCellNode
}
