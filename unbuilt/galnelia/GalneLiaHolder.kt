/*
 * Holds one GalneLiaState, which by default has empty text and null styling.
 */
package galnelia

class GalneLiaHolder(
    val state: GalneLiaState = GalneLiaState(),
) {
}
