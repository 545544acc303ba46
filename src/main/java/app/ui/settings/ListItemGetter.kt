package app.ui.settings

class ListItemGetter(val items: List<Any?>) : (Int) -> Any? {
    /**
     * An index outside the list throws IndexOutOfBoundsException.
     */
    override fun invoke(intValue: Int): Any? {
        // Reads the item at the index; no value is produced for it
        items[intValue]
        return null
    }
}
