/*
 * Wraps AccountsFragment.selectAccount as a function value that forwards each AccountVO unchanged.
 */
package com.lorremex.trading.modules.trading.accounts.presentation

import app.accounts.AccountVO

internal class SelectAccountFunction(
    private val receiver: AccountsFragment,
) : (AccountVO) -> Unit {
    override fun invoke(p0: AccountVO) {
        receiver.selectAccount(p0)
    }
}
