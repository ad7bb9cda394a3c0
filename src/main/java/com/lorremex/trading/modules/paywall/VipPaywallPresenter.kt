/*
 * Drives the VIP paywall fragment. The fragment calls in on lifecycle events and button clicks,
 * and the presenter forwards these to analytics, the interactor and the foreground observer. When
 * a view attaches, the presenter starts collecting the interactor's state for that view's paywall
 * type and pushes each state into renderState; data loading starts separately in onPlanSelected.
 */
package com.lorremex.trading.modules.paywall

import com.lorremex.trading.common.analitycs.PaymentAnalytics
import com.lorremex.trading.presentation.AsyncPresenter
import app.stories.scope.ScreenScope as ScopeFactory
import vippaywall.PaywallForegroundObserver
import vippaywall.VipPaywallInteractor

class VipPaywallPresenter(
    coroutineScopeFactory: ScopeFactory,
    private val paymentAnalytics: PaymentAnalytics,
    private val vipPaywallInteractor: VipPaywallInteractor,
    private val vipPaywallForegroundObserver: PaywallForegroundObserver,
) : AsyncPresenter<VipPaywallFragment>(coroutineScopeFactory) {

    fun onPlanSelected(type: String) {
        // Logs the fixed paywall event with the type before loading starts; the load runs in its
        // own coroutine, so the call returns at once.
        paymentAnalytics.logEvent(PAYWALL_EVENT, type)
        launch {
            vipPaywallInteractor.loadData()
        }
    }

    override fun onViewAttached(view: VipPaywallFragment) {
        super.onViewAttached(view)
        // Collection starts on each attach, keyed by the args type of the view being attached.
        collectBillingState(view.paywallArgs.type)
    }

    override fun bindView(view: VipPaywallFragment) {
        super.bindView(view)
        // trackPaywallShown takes the fragment as its argument, so it is handed to runWhenAttached
        // rather than called here.
        runWhenAttached(::trackPaywallShown)
    }

    fun setForegroundActive() {
        vipPaywallForegroundObserver.setActive(true)
    }

    fun restorePurchases() {
        vipPaywallInteractor.restorePurchases()
    }

    fun confirmPurchase(type: String) {
        // The click is logged before the purchase starts.
        paymentAnalytics.logPurchaseClick(type)
        vipPaywallInteractor.startPurchase(type)
    }

    fun setForegroundInactive() {
        vipPaywallForegroundObserver.setActive(false)
    }

    // Forwards every state emitted by the interactor to the attached view.
    private fun collectBillingState(type: String) {
        launch {
            vipPaywallInteractor.observeState(type).collect { state ->
                view?.renderState(state)
            }
        }
    }

    private fun trackPaywallShown(view: VipPaywallFragment) {
        paymentAnalytics.logPaywallShown(
            source = view.paywallArgs.source,
            type = view.paywallArgs.type,
        )
    }

    private companion object {
        const val PAYWALL_EVENT = "paywall"
    }
}
