/*
 * Drives the payment methods screen: creation starts a load of the methods and a check of the
 * RalsaLor state, while attaching a view collects the interactor's methods flow and renders each
 * emission. Loading appears while the RalsaLor check runs and is cleared by the first render. On
 * the first attach only, the view's deposit id and coupon code are passed to the coupon applier.
 * Clicks go to the interactor, to analytics plus the sheet controller, or to the support chat
 * launcher.
 */
package com.lorremex.trading.modules.brironia.payments

import android.os.Bundle
import app.cookies.ApiErrorException
import app.cookies.RequestException
import diagnostics.Diagnostics
import app.brironia.paymentmethod.DepositCouponApplier as CashierCouponRepository
import app.brironia.paymentmethod.PaymentMethodsScreenVO as PaymentMethodsScreenState
import app.brironia.paymentmethod.PaymentMethodsInteractor
import app.brironia.paymentmethod.SupportChatLauncher
import app.paymentmethod.PaymentMethodItem
import app.sheet.SheetController
import app.stories.scope.ScreenScope
import com.lorremex.trading.common.analitycs.PaymentAnalytics
import com.lorremex.trading.modules.brironia.ralsaLor.BriroNiaRalsaLorScreen
import com.lorremex.trading.presentation.loadable.LoadableStatePresenter

internal class PaymentMethodsPresenter(
    coroutineScopeFactory: ScreenScope,
    private val cashierPrerequisitesUseCase: CashierCouponRepository,
    private val paymentMethodsInteractor: PaymentMethodsInteractor,
    private val sheetController: SheetController,
    private val paymentAnalytics: PaymentAnalytics,
    private val paymentMethodsNavigator: SupportChatLauncher,
) : LoadableStatePresenter<PaymentMethodsFragment>(coroutineScopeFactory) {

    // API and request failures are only logged; anything else is rethrown
    private val loadingExceptionHandler = createLoadingExceptionHandler { throwable ->
        when (throwable) {
            is ApiErrorException, is RequestException -> Diagnostics.logError(throwable)
            else -> throw throwable
        }
    }

    fun isSupportAvailable() = paymentMethodsNavigator.isAvailable()

    fun onSupportClicked() = paymentMethodsNavigator.openChat()

    /**
     * Analytics are recorded before the sheet's current screen is replaced with the RalsaLor
     * screen.
     */
    fun onRalsaLorClicked() {
        paymentAnalytics.trackRalsaLorClicked()
        sheetController.replaceScreen(BriroNiaRalsaLorScreen())
    }

    /**
     * Collection restarts on every attach, so each newly attached view receives the current list
     * through the flow.
     */
    override fun onViewAttached(view: PaymentMethodsFragment) {
        super.onViewAttached(view)
        observePaymentMethods()
    }

    /**
     * Both requests run once per creation, before any view exists; their results reach the screen
     * only through the flow collected in observePaymentMethods.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        requestPaymentMethods()
        loadRalsaLorState()
    }

    private fun observePaymentMethods() {
        launchApiLoadingJob {
            paymentMethodsInteractor.paymentMethodsFlow()
                .collect { paymentMethods ->
                    renderPaymentMethodsScreenVO(paymentMethods)
                }
        }
    }

    /**
     * The loaded data is not returned here; the screen gets it only when the methods flow emits.
     */
    private fun requestPaymentMethods() {
        launchAsync(exceptionHandler = loadingExceptionHandler) {
            paymentMethodsInteractor.loadPaymentMethods()
        }
    }

    fun loadRalsaLorState() {
        // The loading state is set before the check runs. setData in
        // renderPaymentMethodsScreenVO clears it when the methods flow emits.
        setLoading()
        launchApiLoadingJob { paymentMethodsInteractor.checkRalsaLor() }
    }

    fun onPaymentMethodClicked(item: PaymentMethodItem) {
        paymentMethodsInteractor.selectPaymentMethod(item.id, item.text)
    }

    /**
     * Runs once per flow emission, so the interactor is notified after every render, including an
     * empty one.
     */
    private fun renderPaymentMethodsScreenVO(vo: PaymentMethodsScreenState) {
        setData()
        if (vo.adapterItems.isEmpty()) view?.showEmpty() else view?.showPaymentMethods(vo)
        paymentMethodsInteractor.onPaymentMethodsRendered()
    }

    /**
     * Returning early when the view is not new keeps a recreated view from applying the same
     * coupon a second time.
     */
    override fun onViewAttached(view: PaymentMethodsFragment, isFirstCreation: Boolean) {
        super.onViewAttached(view, isFirstCreation)
        if (!isFirstCreation) return
        runWhenAttached { view ->
            applyCoupon(view.depositId, view.couponCode)
        }
    }

    /**
     * A null coupon code is passed to applyDepositCoupon unchanged.
     */
    private fun applyCoupon(depositId: Long, couponCode: String?) {
        launchLoadingJob { cashierPrerequisitesUseCase.applyDepositCoupon(depositId, couponCode) }
    }
}
