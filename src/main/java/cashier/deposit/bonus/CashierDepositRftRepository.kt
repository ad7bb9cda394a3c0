package cashier.deposit.bonus

import app.coupons2.CouponsLoader
import com.lorremex.trading.data.types.CashierDepositRiscFreeTrades

/**
 * The risk-free trades that a deposit of an amount earns with a coupon, as the backend counts
 * them. Written because no file holds it (the DI builds it over CouponsLoader).
 */
class CashierDepositRftRepository(private val couponsLoader: CouponsLoader) {

    suspend fun loadRiskFreeTrades(couponCode: String, amount: Long): CashierDepositRiscFreeTrades =
        couponsLoader.loadDepositFreeDeals(couponCode, amount)
}
