// Stand-in for compose-richtext 0.20.0's markdown syntax tree (richtext-commonmark,
// com.halilibo.richtext.markdown.node.AstNode and its table node types): the library keeps them
// internal, so the table renderer in markdown/table cannot name them.
package markdown.node

/** A markdown node: its type ([content]) and its children. */
class Node(val content: Any, val children: List<Node> = emptyList()) {
    /** The children that pass [filter], in order (AstNode.filterChildren). */
    fun select(filter: (Node) -> Boolean): List<Node> = children.filter(filter)
}

object TableHeadNode
object TableHeaderRowNode
/** The table's body (AstTableBody). */
object TableBodyNode
object TableRowNode
object TableCellNode
class TextNode(val literal: String)
