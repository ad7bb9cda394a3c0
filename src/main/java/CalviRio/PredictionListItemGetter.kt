package CalviRio

// Content type of a list row: reads the item at the index, then reports no content type.
private class PredictionListItemGetter(private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Out-of-range indexes still throw here; the value is discarded.
        this.items[index]
        return null
    }
}
