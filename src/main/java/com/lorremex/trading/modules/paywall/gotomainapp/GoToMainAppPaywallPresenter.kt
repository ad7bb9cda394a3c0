/*
 * Drives the go-to-main-app paywall fragment. When the view attaches, it shows availability for
 * the type in the fragment's args and logs that the paywall was shown. Selecting a type logs an
 * event and loads paywall data, and continuing logs the click and starts a purchase.
 */
package com.lorremex.trading.modules.paywall.gotomainapp

import app.stories.scope.ScreenScope as CoroutineScopeFactory

import com.lorremex.trading.common.analitycs.PaymentAnalytics
import com.lorremex.trading.presentation.AsyncPresenter

import interactor.GoToMainAppPaywallInteractor

import vippaywall.PaywallForegroundObserver
import vippaywall.VipPaywallInteractor

class GoToMainAppPaywallPresenter(
    coroutineScopeFactory: CoroutineScopeFactory,
    private val paymentAnalytics: PaymentAnalytics,
    private val vipPaywallInteractor: VipPaywallInteractor,
    private val goToMainAppPaywallInteractor: GoToMainAppPaywallInteractor,
    private val vipPaywallForegroundObserver: PaywallForegroundObserver,
) : AsyncPresenter<GoToMainAppPaywallFragment>(coroutineScopeFactory) {

    override fun onViewAttached(view: GoToMainAppPaywallFragment) {
        super.onViewAttached(view)
        // Availability is read outside any coroutine and shown at once, keyed by the type in the
        // fragment's args.
        view.showAvailability(goToMainAppPaywallInteractor.fetchAvailability(view.args.type))
    }

    fun enableForegroundObserver() {
        vipPaywallForegroundObserver.setActive(true)
    }

    fun disableForegroundObserver() {
        vipPaywallForegroundObserver.setActive(false)
    }

    fun onPaywallTypeSelected(type: String) {
        paymentAnalytics.logEvent(
            event = "paywall",
            type = type,
        )

        // The analytics event is logged before the data load is launched through AsyncPresenter's
        // loading job.
        launchLoadingJob {
            vipPaywallInteractor.loadData()
        }
    }

    fun onContinueClicked(type: String) {
        paymentAnalytics.logPurchaseClick(type)
        // The click is logged first, so it is recorded even if startPurchase throws.
        vipPaywallInteractor.startPurchase(type)
    }

    override fun bindView(view: GoToMainAppPaywallFragment) {
        super.bindView(view)
        // Tracking waits for an attached view because the source and type come from the view's args.
        runWhenAttached { view ->
            paymentAnalytics.logPaywallShown(
                source = view.args.source,
                type = view.args.type,
            )
        }
    }
}
