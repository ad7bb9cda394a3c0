/*
 * Describes one loaded page: its items and the cursor for the next load.
 */
package app.paging

interface Page<T> {
    val content: List<T>
    val cursor: String?
}
