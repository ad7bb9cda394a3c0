package app.coupons2

import app.cookies.TradingApiServices
import com.lorremex.trading.data.rest.api.response.Coupon
import com.lorremex.trading.data.types.CashierCouponData
import com.lorremex.trading.data.types.CashierDepositRiscFreeTrades
import net.ellazo.client.await

/**
 * Loads coupons from the backend. Request failures reach the caller as thrown exceptions.
 */
class CouponsLoader(
    private val apiServiceProvider: TradingApiServices,
) {
    /** What the coupon with [code] gives: the backend's check of the code. */
    suspend fun loadCoupon(code: String): CashierCouponData =
        apiServiceProvider.tradingApi.checkCoupon(code).await().data

    /** The risk-free trades that a deposit of [amount] earns with the coupon [code]. */
    suspend fun loadDepositFreeDeals(code: String, amount: Long): CashierDepositRiscFreeTrades =
        apiServiceProvider.tradingApi.calculateDepositFreeDeals(code, amount).await().data

    /** The user's coupons of the trading tools (TradingCouponsRepository's). */
    suspend fun loadTradingCoupons(): List<Coupon> =
        apiServiceProvider.tradingApi.getCoupons("trading").await().data.orEmpty()

    /** The user's coupons of the cashier (the welcome deposit bonus of WelmeRixCoupons). */
    suspend fun loadWelmeRixCoupons(): List<Coupon> =
        apiServiceProvider.tradingApi.getCoupons("cashier").await().data.orEmpty()
}
