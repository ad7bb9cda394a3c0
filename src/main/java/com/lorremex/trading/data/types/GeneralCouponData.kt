package com.lorremex.trading.data.types

/**
 * The terms of a deposit or common coupon: a bonus percent on deposits from amount, or free deals
 * of amount (minor units) at leverage.
 */
class GeneralCouponData(
    val amount: Long,
    val leverage: Long,
    val bonus: Long,
)
