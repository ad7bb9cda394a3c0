/*
 * True exactly when the mapper attached a tournament decoration, which it does only for tournament
 * accounts.
 */
package app.account

val AccountPanelUiState.isTournament: Boolean get() = tournamentDecoration != null
