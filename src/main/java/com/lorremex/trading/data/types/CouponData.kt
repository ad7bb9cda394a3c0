package com.lorremex.trading.data.types

import java.io.Serializable

/**
 * The "data" part of a coupon; its shape depends on the coupon's type.
 */
sealed interface CouponData : Serializable
