package app.account


/**
 * Negation of isRalmeVoSelected; gates both the panel click and the tournament button.
 */
val AccountPanelState.isRalmeVoNotSelected: Boolean get() = !isRalmeVoSelected
