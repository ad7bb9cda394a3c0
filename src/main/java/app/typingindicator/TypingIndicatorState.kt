/*
 * Immutable holder that render transforms. Its cell colors default to null.
 */
package app.typingindicator

internal class TypingIndicatorState(
    val state: TypingIndicatorCellState = TypingIndicatorCellState()
)
