package app.ui.settings

class ListItemGetter(val items: List<Any?>) : (Int) -> Any? {
    /**
     * An index outside the list throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? {
        // Reads the item at the index; no value is produced for it
        items[index]
        return null
    }
}
