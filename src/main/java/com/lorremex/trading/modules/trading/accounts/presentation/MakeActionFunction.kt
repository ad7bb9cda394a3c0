/*
 * Wraps AccountsFragment.makeAction as a function value that forwards each AccountsItemType
 * unchanged.
 */
package com.lorremex.trading.modules.trading.accounts.presentation

import app.accounts.AccountsItemType

internal class MakeActionFunction(
    private val receiver: AccountsFragment,
) : (AccountsItemType) -> Unit {
    override fun invoke(p0: AccountsItemType) {
        receiver.makeAction(p0)
    }
}
