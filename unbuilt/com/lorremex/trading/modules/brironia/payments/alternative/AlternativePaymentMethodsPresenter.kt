/*
 * Presents the payment methods that the fragment already holds. When the view attaches, it maps
 * them to view models and shows them. When the user picks an item, it records the choice with the
 * interactor, then moves the cashier sheet forward.
 */
package com.lorremex.trading.modules.brironia.payments.alternative

import sheet.NativeCashierSheetController
import dispatchers.DispatchersProvider
import mapper.CashierPaymentMethodsAdapterMapper
import app.paymentmethod.PaymentMethodItem
import paymentmethods.PaymentMethodListener
import interactor.CashierPaymentMethodsInteractor
import com.lorremex.trading.presentation.AsyncPresenter
import com.lorremex.trading.data.rest.api.response.PaymentMethod
import kotlinx.coroutines.CoroutineScope
import adapter.PaymentMethodViewModel

class AlternativePaymentMethodsPresenter(
    dispatchersProvider: DispatchersProvider,
    scope: CoroutineScope,
    private val cashierPaymentMethodsInteractor: CashierPaymentMethodsInteractor,
    private val briroNiaSheetController: NativeCashierSheetController,
    private val cashierPaymentMethodsAdapterMapper: CashierPaymentMethodsAdapterMapper
) : AsyncPresenter<AlternativePaymentMethodsFragment>(dispatchersProvider, scope) {

    /**
     * Order matters: the interactor records the selected id before showNextStep runs, so the next
     * step can see the chosen method.
     */
    val paymentMethodListener: PaymentMethodListener = object : PaymentMethodListener {
        override fun onPaymentMethodSelected(item: PaymentMethodItem) {
            cashierPaymentMethodsInteractor.selectPaymentMethod(item.id)
            briroNiaSheetController.showNextStep()
        }
    }

    /**
     * Maps each method through the adapter mapper one to one, keeping list order.
     */
    private fun List<PaymentMethod>.mapToViewModels(): List<PaymentMethodViewModel> {
        return map { paymentMethod -> cashierPaymentMethodsAdapterMapper.map(paymentMethod) }
    }

    override fun attachView(view: AlternativePaymentMethodsFragment, isFirstCreation: Boolean) {
        super.attachView(view, isFirstCreation)
        // This runs on every attach, not only the first creation, so the list is rebuilt whenever
        // the view is reattached.
        view.showPaymentMethods(view.paymentMethods.mapToViewModels())
    }
}
