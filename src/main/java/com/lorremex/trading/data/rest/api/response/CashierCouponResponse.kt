package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.SingleResponse
import com.lorremex.trading.data.types.CashierCouponData

/**
 * Coupons the cashier offers.
 */
class CashierCouponResponse : SingleResponse<CashierCouponData>()
