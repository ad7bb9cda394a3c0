package app.account

import app.account.AccountPanelState as AccountState

/**
 * Negation of isRalmeVoSelected; gates both the panel click and the tournament button.
 */
val AccountState.isRalmeVoNotSelected: Boolean get() = !isRalmeVoSelected
