package app.chat3

internal class ListItemGetter(
    private val items: List<*>
) {
    // Content type of the item at the given position; always null.
    operator fun invoke(pos: Int): Any? {
        // Indexing enforces the bound, so an invalid pos throws.
        items[pos]
        return null
    }
}
