/*
 * Drives the accounts screen. When a view attaches, it shows the interactor's current accounts,
 * then keeps re-rendering from the interactor's account flow. Refresh re-fetches the demo balance
 * under a handler that sends failures to the view or to Diagnostics. Clicking an unselected
 * account switches to it through the restriction executor and then closes the sheet.
 */
package com.lorremex.trading.modules.trading.accounts.presentation

import android.content.Context
import app.accounts.AccountVO
import app.cashier.CashierLauncher
import app.cookies.ApiErrorException
import app.cookies.RequestException
import app.sheet.SheetController
import app.stories.scope.ScreenScope
import app.tournament.accounts.AccountListInteractor
import resources.StringResources
import renretec.RenreTecRestrictions
import diagnostics.Diagnostics
import com.lorremex.trading.data.types.Error
import com.lorremex.trading.presentation.AsyncPresenter
import SetHolder.RestrictionExecutor
import kotlinx.coroutines.CoroutineExceptionHandler

class AccountsPresenter(
    coroutineScopeFactory: ScreenScope,
    private val context: Context,
    private val accountsInteractor: AccountListInteractor,
    private val sheetController: SheetController,
    private val cashierLauncher: CashierLauncher,
    private val restrictionExecutor: RestrictionExecutor,
) : AsyncPresenter<AccountsFragment>(coroutineScopeFactory) {

    // API and request errors are shown on the view; anything else is reported.
    private val exceptionHandler: CoroutineExceptionHandler = createExceptionHandler { throwable ->
        when (throwable) {
            is ApiErrorException -> throwable.errors?.let { view?.showError(it.buildErrorMessage()) }
            is RequestException -> view?.showError(context.getString(StringResources.error_occurred))
            else -> Diagnostics.report(throwable)
        }
    }

    override fun onViewAttached(view: AccountsFragment) {
        super.onViewAttached(view)
        // Renders the snapshot right away, before collecting the flow, so the list is filled even
        // before the flow emits.
        view.renderAccounts(accountsInteractor.getAccounts())
        loadAccounts()
    }

    override fun refresh() {
        refreshAccounts()
    }

    fun onAccountClicked(accountVO: AccountVO) {
        // Clicks on the account that is already selected are ignored.
        if (!accountVO.isSelected) {
            // Whether applyAccount runs is decided by restrictionExecutor under
            // RenreTecRestrictions.
            restrictionExecutor.execute(RenreTecRestrictions()) {
                applyAccount(accountVO)
            }
        }
    }

    fun openCashier() {
        cashierLauncher.launch("account_selector")
    }

    private fun applyAccount(account: AccountVO) {
        accountsInteractor.switchAccount(account)
        sheetController.dismiss()
    }

    /**
     * Takes the first error's message, or the generic text when the list is empty or that message
     * is null.
     */
    private fun List<Error>.buildErrorMessage(): String =
        firstOrNull()?.errorMessage ?: context.getString(StringResources.error_occurred)

    private fun loadAccounts() {
        launch {
            accountsInteractor.accountsFlow.collect { accounts ->
                view?.renderAccounts(accounts)
            }
        }
    }

    private fun refreshAccounts() {
        // Only this refresh uses exceptionHandler; the flow collection in loadAccounts is launched
        // without it.
        launch(exceptionHandler) {
            accountsInteractor.refreshDemoBalance()
        }
    }
}
