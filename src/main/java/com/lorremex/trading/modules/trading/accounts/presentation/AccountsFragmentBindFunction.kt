/*
 * Adapts a ViewBindingInflater into a plain Fragment-to-binding function, so the accounts binding
 * can be passed wherever such a function is expected.
 */
package com.lorremex.trading.modules.trading.accounts.presentation

import com.lorremex.trading.databinding.FragmentAccountsBinding as AccountsBinding
import androidx.fragment.app.Fragment
import app.stories.args.ViewBindingInflater

class AccountsFragmentBindFunction(
    private val receiver: ViewBindingInflater<AccountsBinding>,
) : (Fragment) -> AccountsBinding {
    override fun invoke(p0: Fragment): AccountsBinding =
        receiver.bindFromFragment(p0)
}
