package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName as JsonFieldName

import java.util.Date

/**
 * Every field is non-nullable, so each payload is expected to carry id, code, couponId and both
 * dates, including validTo.
 */
data class BaseCoupon(
        @JsonFieldName("id") val id: String,
        @JsonFieldName("type") val type: String,
        // статус
        @JsonFieldName("status") val status: String,
        // дата создания
        @JsonFieldName("created_at") val createdAt: Date,

        // дата окончания действия
        @JsonFieldName("valid_to") val validTo: Date,

        // int64
        @JsonFieldName("coupon_id") val couponId: Long,
        // строка, код купона <--- обязательно
        @JsonFieldName("code") val code: String,
)
