/*
 * Lists navigation requests; the single one opens authorization.
 */
package app.predictions.nonauth

sealed interface NavigationEvent {
  data object OpenAuthorization : NavigationEvent
}
