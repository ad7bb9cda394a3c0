package com.lorremex.trading.modules.trading.accounts.presentation

import accountlist.AccountListAdapter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.accounts.AccountVO
import app.accounts.AccountsItemType
import app.stories.args.ViewBindingInflater
import app.trading.di.TradingGraph
import com.google.android.material.snackbar.Snackbar
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentAccountsBinding
import com.synevik.view.NucleusFragment
import mvp.PresenterFactory

/**
 * The accounts sheet: the user's accounts with their balances; a tap switches to an account, the
 * demo row's action refreshes the demo balance and the real row's opens the cashier. Written: no
 * file holds it (the view methods its presenter and function references call).
 */
class AccountsFragment : NucleusFragment<AccountsPresenter>(
    R.layout.fragment_accounts,
    PresenterFactory { TradingGraph.get(MainApplication.instance).accountsPresenter() },
) {
    private var binding: FragmentAccountsBinding? = null
    private val accountsAdapter = AccountListAdapter(SelectAccountFunction(this), MakeActionFunction(this))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = AccountsFragmentBindFunction(ViewBindingInflater(FragmentAccountsBinding::class.java)).invoke(this)
        this.binding = binding
        binding.accountsRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.accountsRecycler.adapter = accountsAdapter
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun renderAccounts(accounts: List<AccountVO>) = accountsAdapter.submitList(accounts)

    fun showError(message: String) {
        binding?.let { Snackbar.make(it.accountsRoot, message, Snackbar.LENGTH_LONG).show() }
    }

    fun selectAccount(account: AccountVO) = presenter.onAccountClicked(account)

    fun makeAction(type: AccountsItemType) {
        when (type) {
            AccountsItemType.MAKE_DEPOSIT -> presenter.openCashier()
            AccountsItemType.REFRESH_DEMO_BALANCE -> presenter.refresh()
            AccountsItemType.NO_ACTION -> Unit
        }
    }
}
