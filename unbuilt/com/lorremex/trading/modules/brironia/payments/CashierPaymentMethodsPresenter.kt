/*
 * Loads and shows a fragment's payment methods and forwards item actions to the cashier use cases.
 * Attaching a view shows loading, starts a refresh and begins collecting the interactor's
 * payment-method stream; each emission hides loading and renders the list. On a first start with
 * no saved state, prerequisites are loaded using the id and type read from the view.
 */
package com.lorremex.trading.modules.brironia.payments

import cashiersheet.BriroNiaSheetController
import cashiersheet.PaymentMethodOptionsSheet
import errors.NetworkException
import errors.ServerException
import dispatchers.DispatchersProvider
import reporting.ErrorReporter
import app.paymentmethod.PaymentMethodItem
import paymentmethods.PaymentMethodListener
import promo.CashierPromoAdapterItem
import usecases.CashierPaymentMethodsInfoUseCase
import usecases.CashierPaymentMethodsInteractor
import usecases.CashierPrerequisitesUseCase
import android.os.Bundle
import com.lorremex.trading.modules.loadable.content.LoadableContentPresenter
import kotlinx.coroutines.CoroutineScope
import adapteritems.PaymentMethodViewModel

class CashierPaymentMethodsPresenter(
        dispatchersProvider: DispatchersProvider,
        scope: CoroutineScope,
        private val cashierPrerequisitesUseCase: CashierPrerequisitesUseCase,
        private val cashierPaymentMethodsInteractor: CashierPaymentMethodsInteractor,
        private val cashierPaymentMethodsInfoUseCase: CashierPaymentMethodsInfoUseCase,
        private val briroNiaSheetController: BriroNiaSheetController
) : LoadableContentPresenter<CashierPaymentMethodsFragment>(dispatchersProvider, scope) {

    // Only network and server errors are shown and reported; anything else is rethrown.
    private val exceptionHandler = createExceptionHandler { error ->
        when (error) {
            is NetworkException, is ServerException -> {
                // The view may be detached, in which case only the report below still runs.
                view?.showError()
                ErrorReporter.report(error)
            }
            else -> throw error
        }
    }

    val listener = object : PaymentMethodListener {
        // The clicked item is not passed on; info loads the same way for any item.
        override fun onInfoClicked(item: PaymentMethodItem) {
            cashierPaymentMethodsInfoUseCase.loadInfo()
        }

        override fun onSheetRequested(item: PaymentMethodItem) {
            // An item without options opens no sheet, so the request is silently ignored.
            if(item.options.isNotEmpty()) briroNiaSheetController.show(PaymentMethodOptionsSheet(item.options))
        }

        override fun onRemoveClicked(item: PaymentMethodItem) {
            cashierPaymentMethodsInteractor.removePaymentMethod(item.id)
        }
    }

    private fun setPaymentMethods(adapterItems: List<PaymentMethodViewModel>) {
        view?.hideLoading()
        // An empty list is still passed to the view before the empty state is added, so the
        // previous items are replaced rather than left on screen.
        view?.showPaymentMethods(adapterItems)
        if(adapterItems.isEmpty()) view?.showEmpty()
    }

    fun onPaymentMethodClicked(adapterItem: CashierPromoAdapterItem) {
        cashierPaymentMethodsInfoUseCase.showInfo(adapterItem.id)
    }

    fun refresh() {
        view?.showLoading()
        // Only this launch gets the handler, so network and server failures during refresh produce
        // the error state.
        launch(exceptionHandler) {
            cashierPaymentMethodsInteractor.refresh()
        }
    }

    override fun onViewAttached(view: CashierPaymentMethodsFragment) {
        super.onViewAttached(view)
        // Refresh starts before collection; its results reach the screen through the collector,
        // not through this call.
        refresh()
        observePaymentMethods()
    }

    override fun onRestoreState(savedState: Bundle?) {
        super.onRestoreState(savedState)
        // A null bundle marks a first start, so prerequisites are not reloaded after restoring
        // saved state.
        if (savedState == null) withView { view -> loadPaymentMethodsFor(view.prerequisitesId, view.prerequisitesType) }
    }

    private fun loadPaymentMethodsFor(id: Long, type: String) {
        launch {
            cashierPrerequisitesUseCase.load(id, type)
        }
    }
    private fun observePaymentMethods() {
        launch {
            // Each emission replaces the whole displayed list.
            cashierPaymentMethodsInteractor.paymentMethods().collect { paymentMethods ->
                setPaymentMethods(paymentMethods)
            }
        }
    }
}
