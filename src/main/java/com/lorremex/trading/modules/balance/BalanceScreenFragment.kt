/*
 * Shows the real balance with its deposit and withdraw buttons, a paged list of transactions with
 * a month header and date picker, and a loading indicator and retry button. The presenter creates
 * the list adapter. This fragment attaches the transaction click handler and the month scroll
 * listener to it, and collects its load states into setLoadState for as long as the view lives.
 * The presenter then drives the screen through showBalance, showDate, submitData and setLoadState.
 * onDestroyView drops every view reference and the last balance shown, so calls made while there
 * is no view do nothing.
 */
package com.lorremex.trading.modules.balance

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.balance.TransactionItemFactory
import app.money.di.MoneyGraph
import app.transaction.ui.DatePickerHelper
import app.transaction.ui.Identifiable
import com.lorremex.trading.R
import com.lorremex.trading.data.types.Transaction
import com.lorremex.trading.databinding.IncludeBalanceHeaderBinding
import com.lorremex.trading.databinding.IncludeTransactionsHeaderBinding
import com.synevik.view.NucleusFragment
import java.time.LocalDate
import kotlinx.coroutines.launch
import mvp.PresenterFactory

/**
 * The balance screen: the real balance with its deposit and withdrawal buttons, and the history of
 * the user's transactions up to the selected month, newest first; a transaction opens its detail.
 */
class BalanceScreenFragment : NucleusFragment<BalanceScreenPresenter>(
    R.layout.fragment_balance_screen,
    PresenterFactory { MoneyGraph.get().balanceScreenPresenter() },
) {
    // This is set in onViewCreated, and reading it earlier throws
    // UninitializedPropertyAccessException.
    lateinit var transactionsAdapter: TransactionItemFactory
        private set
    private var header: IncludeBalanceHeaderBinding? = null
    private var list: RecyclerView? = null
    // Holds the last balance shown, which is where the count animation starts; null means nothing
    // has been shown yet, so the next balance appears without animation.
    private var shownBalance: Long? = null
    // A single picker is kept and reused across setSelectedDate calls until the view is destroyed.
    private var datePicker: DatePickerHelper? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        transactionsAdapter = presenter.createTransactionAdapter().apply { onTransactionClick = TransactionClickFunction(this@BalanceScreenFragment) }
        // The not-null assertions mean the layout must contain these ids, or this throws
        // NullPointerException.
        header = IncludeBalanceHeaderBinding.bind(view.findViewById<View>(R.id.balanceHeaderRoot)!!).apply {
            amount.setLabelText(getString(R.string.balance_real))
            deposit.setText(R.string.balance_deposit)
            deposit.setOnClickListener { presenter.openDepositScreen() }
            withdrawal.setText(R.string.balance_withdraw)
            withdrawal.setOnClickListener { presenter.openCashierScreen() }
        }
        // No reference to this header is kept, and showDate binds the same views again each time
        // it sets the text.
        IncludeTransactionsHeaderBinding.bind(view.findViewById<View>(R.id.transactionsHeaderRoot)!!).apply {
            header.setText(R.string.balance_transactions)
            transactionsDate.setOnClickListener { presenter.showSelectedDate() }
        }
        view.findViewById<View>(R.id.balance_retry)!!.setOnClickListener { presenter.onRetryClicked() }
        list = view.findViewById<RecyclerView>(R.id.balance_transactions)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = transactionsAdapter
            addOnScrollListener(MonthScrollListener(this@BalanceScreenFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The collection runs in the view's lifecycle scope, so it stops when the view is
            // destroyed and restarts with the next view.
            transactionsAdapter.loadStateFlow.collect(LoadStateCollector(this@BalanceScreenFragment))
        }
        super.onViewCreated(view, savedInstanceState)
        // This runs after the base class's onViewCreated and asks the presenter for the header's
        // month title, with null as the date.
        presenter.updateDateTitle(null)
    }

    override fun onDestroyView() {
        // The open picker dialog is dismissed so it does not outlive the view.
        datePicker?.dismiss()
        datePicker = null
        header = null
        list = null
        // This is cleared so the next view shows its first balance without animating from the old
        // one.
        shownBalance = null
        super.onDestroyView()
    }

    // The platform allows registerForActivityResult only before the fragment reaches STARTED, so
    // this must be called early. Any result, whatever its code, reloads the transactions.
    fun createActivityLauncher(): ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { presenter.refreshTransactions() }

    fun onTransactionClick(transaction: Transaction) = presenter.onTransactionClick(transaction)

    /** The real balance; [animate] counts up or down from the balance shown. */
    fun showBalance(balance: Long, animate: Boolean) {
        val amount = header?.amount ?: return
        val formatter = MoneyGraph.get().moneyFormatter
        val from = shownBalance
        shownBalance = balance
        // The new value is set directly when there is nothing to animate from or when the value
        // has not changed.
        if (!animate || from == null || from == balance) {
            amount.setContentText(formatter.format(balance))
            return
        }
        // The animator runs the difference down to zero on top of the new balance. For example,
        // from 1000 to 1500 it runs from -500 to 0, so the text counts 1000, then values in
        // between, then 1500.
        ValueAnimator.ofFloat((from - balance).toFloat(), 0f).apply {
            addUpdateListener { amount.setContentText(formatter.format(balance + (it.animatedValue as Float).toLong())) }
        }.start()
    }

    fun showDate(date: String) {
        view?.let { IncludeTransactionsHeaderBinding.bind(it.findViewById<View>(R.id.transactionsHeaderRoot)!!).transactionsDate.text = date }
    }

    /** The month picker for the history's last month, from the platform's launch to today. */
    fun setSelectedDate(date: LocalDate) {
        // The earliest date the picker allows is the platform's launch, and a chosen date goes to
        // the presenter through TransactionsRefreshFunction.
        val picker = datePicker ?: DatePickerHelper(requireContext(), presenter.getDateOfPlatformLaunch(), TransactionsRefreshFunction(presenter)::invoke)
        datePicker = picker.apply { updateDate(date) }
        picker.show()
    }

    /** Whether the loaded history holds [monthEnd]'s month; the list then scrolls to its newest transaction. */
    fun isDateAvailable(monthEnd: LocalDate): Boolean {
        // Only the items already loaded are scanned, in order, and items whose dateAt is null are
        // skipped. The first item with the same year and month as monthEnd is scrolled to the top
        // of the list with no offset, and if none matches the method returns false without
        // scrolling.
        val index = (0 until transactionsAdapter.itemCount).firstOrNull { position ->
            transactionsAdapter.dateAt(position)?.let { it.year == monthEnd.year && it.month == monthEnd.month } == true
        } ?: return false
        (list?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0)
        return true
    }

    suspend fun submitData(data: PagingData<Identifiable>) = transactionsAdapter.submitData(data)

    fun scrollToTop() {
        list?.scrollToPosition(0)
    }

    fun setLoadState(state: CombinedLoadStates) {
        val view = view ?: return
        // The spinner shows only while a refresh is loading and the retry button only when a
        // refresh has failed, so a NotLoading refresh hides both.
        view.findViewById<ProgressBar>(R.id.balance_loading)!!.isVisible = state.refresh is LoadState.Loading
        view.findViewById<View>(R.id.balance_retry)!!.isVisible = state.refresh is LoadState.Error
    }

    fun setLoading(loading: Boolean) {
        // This affects only the deposit button's loading spinner.
        header?.deposit?.setLoadingState(loading)
    }

    fun hideLoading() {
        // Only the list's spinner is hidden, and the retry button is left as it is.
        view?.findViewById<ProgressBar>(R.id.balance_loading)?.isVisible = false
    }

    // A refresh here uses the same spinner as loading, so hiding one hides the other.
    fun hideRefreshing() = hideLoading()
}
