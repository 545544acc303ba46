package markdown.table

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import com.halilibo.richtext.ui.RichTextScope
import markdown.node.Node
import markdown.node.TableBodyNode
import markdown.node.TableHeadNode
import markdown.node.TableRowNode
import markdown.node.TextNode

/** Matches the table's head. */
object TableHeadFilter : (Node) -> Boolean {
    override fun invoke(node: Node): Boolean = node.content is TableHeadNode
}

/** Matches the table's body. */
object TableBodyFilter : (Node) -> Boolean {
    override fun invoke(node: Node): Boolean = node.content is TableBodyNode
}

/** Matches a row, in the head or in the body. */
object TableRowFilter : (Node) -> Boolean {
    override fun invoke(node: Node): Boolean = node.content is TableRowNode
}

/** Draws the text of one cell. */
@Composable
internal fun tableCellContent(scope: RichTextScope, node: Node) {
    BasicText(node.select { it.content is TextNode }.joinToString("") { (it.content as TextNode).literal })
}
