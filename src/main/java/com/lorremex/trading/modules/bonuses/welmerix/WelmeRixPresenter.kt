/*
 * Drives a countdown banner for the current deposit coupon. When the view attaches, the presenter
 * marks that coupon explored and starts a one-second ticker. Each tick reloads the coupon,
 * measures its remaining time against server time, and either shows the countdown or hides the
 * banner. Detaching stops the ticker.
 */
package com.lorremex.trading.modules.bonuses.welmerix

import app.cashier.CashierLauncher
import com.lorremex.trading.data.rest.api.response.DepositCoupon
import com.lorremex.trading.presentation.AsyncPresenter
import app.coupons2.CouponsCollector
import app.coupons2.WelmeRixCoupons
import app.datetime.DateUtils2
import app.welmerix.WelmeRixBannerMapper
import app.stories.scope.ScreenScope
import app.logo.ServerTimeProvider
import scheduler.schedule
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

internal class WelmeRixPresenter(
    coroutineScopeFactory: ScreenScope,
    private val serverTimeProvider: ServerTimeProvider,
    private val cashierCouponsRepository: WelmeRixCoupons,
    private val exploredCouponsInteractor: CouponsCollector,
    private val welmeRixMapper: WelmeRixBannerMapper,
    private val cashierLauncher: CashierLauncher,
) : AsyncPresenter<WelmeRixFragment>(coroutineScopeFactory) {

    private lateinit var scheduler: ScheduledExecutorService
    private val tickRunnable = Runnable { scheduleTick() }

    override fun onViewAttached(view: WelmeRixFragment) {
        super.onViewAttached(view)
        val welmeRix = loadWelmeRix()
        welmeRix?.coupon?.let { exploredCouponsInteractor.markExplored(it.id) }

        scheduler = Executors.newSingleThreadScheduledExecutor()
        // A zero initial delay makes the first countdown appear at once, then it repeats every
        // second.
        scheduler.scheduleAtFixedRate(tickRunnable, 0L, 1L, TimeUnit.SECONDS)
    }

    override fun onViewDetached() {
        // shutdownNow cancels pending ticks and interrupts a running one, so updates stop once the
        // view detaches.
        scheduler.shutdownNow()
        super.onViewDetached()
    }

    private fun loadWelmeRix(): DepositCoupon? = cashierCouponsRepository.firstCurrentCoupon()

    private fun scheduleTick() {
        schedule {
            // The coupon is reloaded on every tick, not cached, so a coupon that changes or
            // disappears shows up on the next tick.
            updateCountdown(loadWelmeRix())
        }
    }

    private fun updateCountdown(welmeRix: DepositCoupon?) {
        val remaining = remainingMillis(welmeRix)
        // This covers both an expired coupon and a missing one, since remainingMillis returns 0
        // when anything is null.
        if (remaining <= 0L) {
            hideBanner()
            return
        }
        welmeRix?.let {
            showCountdown(it, remaining)
        }
    }

    private fun showCountdown(welmeRix: DepositCoupon, serverDelta: Long) {
        // This truncates: 1,500 ms gives 1 second, and 999 ms gives 0.
        val seconds = TimeUnit.MILLISECONDS.toSeconds(serverDelta)
        val splitDuration = DateUtils2.splitDuration(seconds)
        val banner = welmeRixMapper.createBanner(welmeRix, splitDuration)
        view?.showCountdown(banner)
    }

    private fun remainingMillis(welmeRix: DepositCoupon?): Long {
        // Example: validTo at 10,000 and server time 7,500 gives 2,500 ms. A null anywhere in the
        // chain yields 0.
        return welmeRix?.coupon?.validTo?.time?.minus(serverTimeProvider.currentTimeMillis())
            ?: 0L
    }

    private fun hideBanner() {
        view?.hideBanner()
    }

    fun openBonusCashier() {
        val couponCode = loadWelmeRix()?.coupon?.code
        launchAsync {
            view?.setLoading(true)
            cashierLauncher.openCashier("bonus_banner", couponCode)
            view?.setLoading(false)
        }
        // Hiding sits outside the launched block, so it is not ordered after the cashier call.
        hideBanner()
    }
}
