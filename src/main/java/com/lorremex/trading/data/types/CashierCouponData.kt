package com.lorremex.trading.data.types

/**
 * Coupons offered by the cashier, read by CashierCouponDeserializer from either a list of general
 * coupons or one deposit risk-free-trades coupon.
 */
data class CashierCouponData(val data: List<CouponData>)
