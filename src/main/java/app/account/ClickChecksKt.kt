package app.account

import app.account.AccountPanelState

/**
 * Negation of isRalmeVoSelected; gates both the panel click and the tournament button.
 */
val AccountPanelState.isRalmeVoNotSelected: Boolean get() = !isRalmeVoSelected
