/*
 * A socket event (PhoenixData) listing changes to the user's personal payment rates, grouped per
 * asset, where each change creates or deletes one rate with its turbo and standard values and its
 * time window.
 */
package com.lorremex.trading.data.types.asset

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.websockets.phoenix.response.PhoenixData
import java.util.Date

/**
 * Personal payment rates created or deleted for the user, grouped by asset.
 */
data class PersonalPaymentRateEventData(
    @SerializedName("assets") val assets: List<AssetRates>,
) : PhoenixData {

    /**
     * The changes for one asset, named by its numeric id rather than its ric; one list may hold
     * both creations and deletions.
     */
    data class AssetRates(
        @SerializedName("asset_id") val assetId: Int,
        @SerializedName("personal_payment_rates") val personalPaymentRates: List<PersonalPaymentRate>,
    )

    /**
     * action is "create" or "delete".
     */
    data class PersonalPaymentRate(
        @SerializedName("action") val action: String,
        @SerializedName("payment_rate_turbo") val paymentRateTurbo: Int,
        @SerializedName("payment_rate_standard") val paymentRateStandard: Int,
        @SerializedName("start_time") val startTime: Date,
        @SerializedName("end_time") val endTime: Date,
    )
}
