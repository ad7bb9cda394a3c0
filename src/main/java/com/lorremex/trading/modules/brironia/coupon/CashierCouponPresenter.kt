package com.lorremex.trading.modules.brironia.coupon

import app.cashier.coupon.CouponViewModel
import app.stories.scope.ScreenScope
import com.lorremex.trading.presentation.AsyncPresenter

/**
 * The deposit form's coupon sheet: shows the coupon's state as the code is typed and activates it,
 * after which the deposit offer carries the coupon's bonus. Written because no file holds it (the
 * cashier's DI names it); its state and rules are the first commit's CouponViewModel.
 */
class CashierCouponPresenter internal constructor(
    coroutineScopeFactory: ScreenScope,
    private val couponViewModel: CouponViewModel,
) : AsyncPresenter<CashierCouponFragment>(coroutineScopeFactory) {

    override fun onViewAttached(view: CashierCouponFragment) {
        super.onViewAttached(view)
        launch {
            couponViewModel.stateFlow.collect { state -> this@CashierCouponPresenter.view?.render(state) }
        }
    }

    fun onCodeChanged(code: String) = couponViewModel.setCouponCode(code)

    fun onActivateClicked() {
        launch { couponViewModel.applyCoupon() }
    }
}
