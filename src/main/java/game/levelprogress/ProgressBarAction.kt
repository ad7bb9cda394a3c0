/*
 * Declares progress bar actions as a sealed type so handlers can match them exhaustively.
 */
package game.levelprogress

sealed interface ProgressBarAction {
    data object ProgressBarClick : ProgressBarAction
}
