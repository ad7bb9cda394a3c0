package com.lorremex.trading.data.types

import com.google.gson.annotations.JsonAdapter
import com.lorremex.trading.data.deserializers.CashierCouponDeserializer

/**
 * Coupons offered by the cashier, read by CashierCouponDeserializer from either a list of general
 * coupons or one deposit risk-free-trades coupon.
 */
@JsonAdapter(CashierCouponDeserializer::class)
data class CashierCouponData(val data: List<CouponData>)
