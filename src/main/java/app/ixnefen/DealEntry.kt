package app.ixnefen

/**
 * A row of the deals list: a header, an active deal or a closed one. The uuid tells rows apart
 * between list rebuilds and the view type picks the row's layout.
 */
interface DealEntry {
    val uuid: String

    fun viewType(): Int
}
