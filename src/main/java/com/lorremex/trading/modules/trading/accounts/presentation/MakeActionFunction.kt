package com.lorremex.trading.modules.trading.accounts.presentation

import app.accounts.AccountsItemType as ActionType

/**
 * Function value that passes each action type to AccountsFragment.makeAction.
 */
internal class MakeActionFunction(
    private val receiver: AccountsFragment,
) : (ActionType) -> Unit {
    override fun invoke(p0: ActionType) {
        receiver.makeAction(p0)
    }
}
