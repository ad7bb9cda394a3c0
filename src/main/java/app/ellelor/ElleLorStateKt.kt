/*
 * Inverted flag, read by the tab-list mapper for enabling items.
 */
package app.ellelor

fun ElleLorState.isRalmeVoNotSelected() = !isRalmeVoSelected
