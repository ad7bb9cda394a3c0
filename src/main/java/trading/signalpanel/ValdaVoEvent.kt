/*
 * Closed set of panel events whose single member is a cancel click.
 */
package trading.signalpanel

sealed interface ValdaVoEvent {
    data object CancelClick : ValdaVoEvent
}
