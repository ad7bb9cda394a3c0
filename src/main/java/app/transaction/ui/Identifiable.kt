package app.transaction.ui

/**
 * Row items expose a string id and the view type that picks their row layout.
 */
interface Identifiable {
    val id: String
    val viewType: Int
}
