package com.lorremex.trading.modules.paywall.gotomainapp

import scope.CoroutineScopeFactory

import com.lorremex.trading.common.analitycs.PaymentAnalytics
import com.lorremex.trading.presentation.AsyncPresenter

import interactor.GoToMainAppPaywallInteractor

import TournamentHolder.PaywallForegroundObserver
import TournamentHolder.VipPaywallInteractor

class GoToMainAppPaywallPresenter(
    coroutineScopeFactory: CoroutineScopeFactory,
    private val paymentAnalytics: PaymentAnalytics,
    private val vipPaywallInteractor: VipPaywallInteractor,
    private val goToMainAppPaywallInteractor: GoToMainAppPaywallInteractor,
    private val vipPaywallForegroundObserver: PaywallForegroundObserver,
) : AsyncPresenter<GoToMainAppPaywallFragment>(coroutineScopeFactory) {

    override fun onAttach(view: GoToMainAppPaywallFragment) {
        super.onAttach(view)
        // Runs on every attach, so availability is fetched and shown again after each reattach.
        view.showAvailability(goToMainAppPaywallInteractor.fetchAvailability())
    }

    /**
     * Pair this with disableForegroundObserver, since the observer stays on until it is switched
     * off.
     */
    fun enableForegroundObserver() {
        vipPaywallForegroundObserver.setObserving(true)
    }

    fun disableForegroundObserver() {
        vipPaywallForegroundObserver.setObserving(false)
    }

    fun onPaywallTypeSelected(type: String) {
        // The event is sent before the load starts, so it is recorded even if loading status
        // fails.
        paymentAnalytics.trackEvent(
            type = "paywall",
            subtype = type,
        )

        launchLoading {
            vipPaywallInteractor.loadStatus()
        }
    }

    fun onContinueClicked(type: String) {
        paymentAnalytics.trackContinue(type)
        vipPaywallInteractor.isClickable()
    }

    override fun observeFragment() {
        super.observeFragment()
        // Tracking waits for an attached view because the id and type come from the view's args.
        runWhenAttached { view ->
            paymentAnalytics.trackPaywallShown(
                id = view.args.id,
                type = view.args.type,
            )
        }
    }
}
