/*
 * Gson-mapped payload of a Phoenix message that describes one user coupon: its ids, type, status,
 * creation and expiry dates, code and a list of coupon data entries.
 */
package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.types.GeneralCouponData
import java.util.Date

/**
 * A plain class, not a data class, so equality is by reference and it has no generated copy or
 * toString.
 */
class UserCouponPhoenixEvent(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("type") val type: String,
    @field:SerializedName("status") val status: String,
    @field:SerializedName("created_at") val createdAt: Date,
    @field:SerializedName("valid_to") val validTo: Date,
    @field:SerializedName("coupon_id") val couponId: Long,
    @field:SerializedName("code") val code: String,
    @field:SerializedName("data") val data: List<GeneralCouponData>,
) : PhoenixData
