/*
 * Drives the payment status screen: it logs the screen once per fresh creation, shows success or
 * rejection from the view's status on attach, and routes close and deposit-status actions to
 * navigation and chat.
 */
package com.lorremex.trading.modules.payment.status

import app.navigation.host.NavigationRouter
import support.ChatLauncher
import support.SupportAvailabilityUseCase

import android.os.Bundle

import com.lorremex.trading.common.analitycs.PaymentAnalytics
import com.lorremex.trading.presentation.Presenter

class PaymentStatusPresenter(
    private val chatLauncher: ChatLauncher,
    private val paymentAnalytics: PaymentAnalytics,
    private val fullscreenController: NavigationRouter,
    private val supportAvailabilityUseCase: SupportAvailabilityUseCase,
) : Presenter<PaymentStatusFragment>() {

    private fun handlePaymentStatus(paymentStatus: String?) {
        // Only "success" and "rejected" change the view; null or any other status leaves it as is.
        when (paymentStatus) {
            "success" -> getViewOrNull()?.showSuccess()
            "rejected" -> getViewOrNull()?.showRejected(supportAvailabilityUseCase.isAvailable())
        }
    }

    fun onCloseClicked() {
        fullscreenController.goBack()
    }

    override fun onViewAttached(view: PaymentStatusFragment) {
        super.onViewAttached(view)
        handlePaymentStatus(view.paymentStatus())
    }

    fun showDepositStatusModal() {
        chatLauncher.launch("modal_show_deposit_status")
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // A non-null savedState means the screen is being restored, so the shown event is not
        // tracked again.
        if (savedState == null) {
            paymentAnalytics.trackScreenShown()
        }
    }
}
