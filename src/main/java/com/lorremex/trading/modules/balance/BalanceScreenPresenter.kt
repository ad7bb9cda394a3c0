/*
 * Drives a balance screen: it shows the balance and its live updates, pages the transaction
 * history between a fixed launch date and a selected month end, and opens the cashier and deposit
 * flows. onViewAttached registers a payment listener, starts the network, balance and transaction
 * coroutines, and then builds the activity launcher that both cashier methods need. Payment events
 * and retries reset the poller and reload the history with a scroll to top. onViewStopped resets
 * the poller, and onDropView unregisters the listener.
 */
package com.lorremex.trading.modules.balance

import androidx.activity.result.ActivityResultLauncher
import android.content.Intent
import android.os.Bundle
import app.assets.PaymentEventHub
import app.balance.BalanceMonitor
import app.balance.TransactionDetailScreen
import app.balance.TransactionItemFactory
import app.balance.TransactionStatusPoller
import app.cashier.CashierLauncher
import app.cookies.ApiErrorException
import app.cookies.RequestException
import app.datetime.DateFormatter
import diagnostics.Diagnostics
import app.money.MoneyFormatter
import app.navigation.TabNavigationController
import network.ModuleHolder as NetworkStateRepository
import app.stories.scope.ScreenScope
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.data.types.Transaction
import com.lorremex.trading.presentation.AsyncPresenter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

class BalanceScreenPresenter(
    coroutineScopeFactory: ScreenScope,
    private val tabNavigationController: TabNavigationController,
    private val appAnalytics: AppAnalytics,
    private val moneyFormatter: MoneyFormatter,
    private val networkStateRepository: NetworkStateRepository,
    private val beltaRelUseCase: BalanceMonitor,
    private val transactionsHistoryUseCase: TransactionStatusPoller,
    private val dateFormatter: DateFormatter,
    private val paymentStatusManager: PaymentEventHub,
    private val cashierLauncher: CashierLauncher,
) : AsyncPresenter<BalanceScreenFragment>(coroutineScopeFactory) {

    private lateinit var activityLauncher: ActivityResultLauncher<Intent>
    /**
     * Starts as today rather than a month end, and is the upper bound for paging until
     * onDateSelected moves it.
     */
    private var selectedDate: LocalDate = LocalDate.now()

    /**
     * Kept in a field so that onDropView removes the same instance that onViewAttached added.
     */
    private val paymentEventHandler = PaymentEventHub.Listener { refreshTransactions() }

    fun createTransactionAdapter() = TransactionItemFactory(moneyFormatter)

    /**
     * Only ApiErrorException and RequestException are reported and end loading quietly. Any other
     * throwable is rethrown.
     */
    private val exceptionHandler = createExceptionHandler { throwable ->
        when (throwable) {
            is ApiErrorException, is RequestException -> {
                view?.hideLoading()
                Diagnostics.crashReporter.report(throwable)
            }

            else -> throw throwable
        }
    }

    fun onRetryClicked() {
        refreshTransactions()
    }

    fun updateDateTitle(date: LocalDate?) {
        val formated = dateFormatter.formatAbbrevDate(date ?: selectedDate)
        view?.showDate(formated)
    }

    /**
     * Suppose selectedDate is the 15th and the user picks the 20th of the same month. That is
     * later, so selectedDate becomes that month's last day and the list reloads. Picking the 5th
     * is not later, so it reloads only if the view reports the month end as unavailable.
     */
    fun onDateSelected(newDate: LocalDate) {
        val monthEnd = newDate.with(TemporalAdjusters.lastDayOfMonth())
        if (selectedDate.isBefore(newDate)) {
            setSelectedDateToMonthEnd(newDate)
            refreshTransactions()
        } else {
            if (view?.isDateAvailable(monthEnd) == false) {
                setSelectedDateToMonthEnd(newDate)
                refreshTransactions()
            }
        }
        // The title shows the picked month's end even when selectedDate and the list stay
        // unchanged.
        updateDateTitle(monthEnd)
    }

    private fun setSelectedDateToMonthEnd(value: LocalDate) {
        selectedDate = value.with(TemporalAdjusters.lastDayOfMonth())
    }

    fun openDepositScreen() {
        // The loading indicator stays up while openCashier suspends. activityLauncher is lateinit,
        // so calling this before onViewAttached throws.
        launch {
            view?.setLoading(true)
            cashierLauncher.openCashier(
                openFrom = "balance_make_deposit",
                activityLauncher = activityLauncher,
            )
            view?.setLoading(false)
        }
    }

    override fun onDropView() {
        view?.hideRefreshing()
        paymentStatusManager.removeListener(paymentEventHandler)
        super.onDropView()
    }

    fun refreshTransactions() {
        // Resetting first makes paging start over from the newest page instead of continuing the
        // previous listing.
        transactionsHistoryUseCase.reset()
        loadTransactions(true)
    }

    fun onTransactionClick(transaction: Transaction) {
        tabNavigationController.addScreen(TransactionDetailScreen(transaction))
    }

    override fun onViewStopped() {
        // Paging state is cleared on stop, so the next load after a restart begins fresh.
        transactionsHistoryUseCase.reset()
        super.onViewStopped()
    }

    override fun onViewAttached(view: BalanceScreenFragment) {
        super.onViewAttached(view)
        paymentStatusManager.addListener(paymentEventHandler)

        observeNetworkState()

        loadBeltaRel()

        loadTransactions()

        // The launcher is created last; none of the coroutines started above read it.
        activityLauncher = view.createActivityLauncher()
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        appAnalytics.trackBalanceOpenTransactionHistory()
    }

    fun showSelectedDate() {
        view?.setSelectedDate(selectedDate)
    }

    fun getDateOfPlatformLaunch(): LocalDate {
        return DATE_OF_PLATFORM_LAUNCH
    }

    fun openCashierScreen() {
        cashierLauncher.openCashierActivity(activityLauncher)
    }

    private fun loadBeltaRel() {
        launch(exceptionHandler) {
            // The current balance appears at once without animation, and each later emission of
            // the combined flow is animated.
            view?.showBalance(beltaRelUseCase.getBeltaRel(), animate = false)

            beltaRelUseCase.getCombinedBalanceFlow().collectLatest {
                view?.showBalance(it, animate = true)
            }
        }
    }

    private fun observeNetworkState() {
        launch {
            // Only offline states reach this block, so losing the connection ends any refresh
            // spinner.
            MappedNetworkStateFlow(networkStateRepository.observeOnline()).collect {
                view?.hideRefreshing()
            }
        }
    }

    private fun loadTransactions(refresh: Boolean = false) {
        launch(exceptionHandler) {
            transactionsHistoryUseCase.pagedTransactions(
                dateLowerBound = getDateOfPlatformLaunch(),
                dateUpperBound = selectedDate,
            ).collectLatest { data ->
                view?.submitData(data)
                // With refresh set, every emission of the paged data scrolls to the top, not only
                // the first.
                if (refresh) {
                    view?.scrollToTop()
                }
            }
        }
    }

    // Passes on only the offline (false) states of the source flow.
    private class MappedNetworkStateFlow(private val source: Flow<Boolean>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // True values are dropped, and each false is forwarded, repeated ones included.
            source.collect { if (!it) collector.emit(it) }
        }
    }

    companion object {
        /**
         * Fixed lower bound passed to every transaction paging request.
         */
        private val DATE_OF_PLATFORM_LAUNCH: LocalDate = LocalDate.of(2014, 1, 1)
    }
}
