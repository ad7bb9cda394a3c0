package app.ixnefen

/**
 * The rows the deals list shows, in order: headers, active deals and closed ones. Empty until the
 * first list arrives.
 */
class DealsResult(private val items: List<DealEntry> = emptyList()) {

    fun size(): Int = items.size

    operator fun get(index: Int): DealEntry = items[index]
}
