package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName as Vz89vpo8YqJi1A0Ge5aKgE8f
import com.lorremex.trading.data.types.GeneralCouponData
import java.util.Date

/**
 * A plain class, not a data class, so equals compares references and there is no copy(). Two
 * events with identical fields are unequal.
 */
class UserCouponPhoenixEvent(
    @field:Vz89vpo8YqJi1A0Ge5aKgE8f("id") val id: String,
    @field:Vz89vpo8YqJi1A0Ge5aKgE8f("type") val type: String,
    @field:Vz89vpo8YqJi1A0Ge5aKgE8f("status") val status: String,
    @field:Vz89vpo8YqJi1A0Ge5aKgE8f("created_at") val createdAt: Date,
    @field:Vz89vpo8YqJi1A0Ge5aKgE8f("valid_to") val validTo: Date,
    @field:Vz89vpo8YqJi1A0Ge5aKgE8f("coupon_id") val couponId: Long,
    @field:Vz89vpo8YqJi1A0Ge5aKgE8f("code") val code: String,
    @field:Vz89vpo8YqJi1A0Ge5aKgE8f("data") val data: List<GeneralCouponData>,
) : PhoenixData
