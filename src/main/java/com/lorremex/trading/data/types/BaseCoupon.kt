/*
 * Describes a coupon as Gson maps it from JSON: string id, type and status, creation and expiry
 * dates, a numeric coupon id and the code.
 */
package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * The string id and the 64-bit couponId come from separate JSON keys, and every field is declared
 * non-null.
 */
data class BaseCoupon(
        @SerializedName("id") val id: String,
        @SerializedName("type") val type: String,
        // статус
        @SerializedName("status") val status: String,
        // дата создания
        @SerializedName("created_at") val createdAt: Date,

        // дата окончания действия
        @SerializedName("valid_to") val validTo: Date,

        // int64
        @SerializedName("coupon_id") val couponId: Long,
        // строка, код купона <--- обязательно
        @SerializedName("code") val code: String,
)
