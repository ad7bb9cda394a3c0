/*
 * Presenter for the deposit-processing screen: it hands the ScreenScope to AsyncPresenter, starts
 * processing through the interactor, and reports teardown to payment analytics.
 */
package com.lorremex.trading.modules.paywall.processing

import com.lorremex.trading.common.analitycs.PaymentAnalytics
import com.lorremex.trading.presentation.AsyncPresenter
import interactors.ProcessingDepositInteractor
import app.stories.scope.ScreenScope

class ProcessingDepositPresenter(
    coroutineScopeFactory: ScreenScope,
    private val paymentAnalytics: PaymentAnalytics,
    private val processingDepositInteractor: ProcessingDepositInteractor,
) : AsyncPresenter<ProcessingDepositFragment>(coroutineScopeFactory) {

    fun startProcessing() {
        // The presenter keeps no state about processing, so each call reaches the interactor
        // again.
        processingDepositInteractor.process()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The analytics event is sent only after the base teardown has finished.
        paymentAnalytics.trackDestroyed()
    }
}
