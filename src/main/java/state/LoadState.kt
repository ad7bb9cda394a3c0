/*
 * Defines five enum constants whose declaration order fixes their ordinals, zero through four.
 */
package state

enum class LoadState {
    INITIAL, LOADING, ERROR, EMPTY, DATA
}
