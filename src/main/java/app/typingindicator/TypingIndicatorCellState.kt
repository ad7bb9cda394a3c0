/*
 * Colors for the typing indicator; a null value leaves the drawable's own color unchanged.
 */
package app.typingindicator

data class TypingIndicatorCellState(
    val backgroundColor: Int? = null,
    val dotColor: Int? = null
)
