/*
 * Predicate that matches nodes whose content is a table header row.
 */
package markdown.table

import markdown.node.Node
import markdown.node.TableHeaderRowNode

object HeaderRowFilter : (Node) -> Boolean {
    override fun invoke(node: Node): Boolean =
        node.content is TableHeaderRowNode
}
