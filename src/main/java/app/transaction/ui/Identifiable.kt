package app.transaction.ui

/**
 * Row items expose a string id and an integer position.
 */
interface Identifiable {
    val id: String
    fun position(): Int
}
