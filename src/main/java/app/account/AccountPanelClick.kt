/*
 * Closed set of click events from the account panel, one object per target.
 */
package app.account

sealed interface AccountPanelClick {
    data object AccountClick : AccountPanelClick
    data object TournamentClick : AccountPanelClick
}
