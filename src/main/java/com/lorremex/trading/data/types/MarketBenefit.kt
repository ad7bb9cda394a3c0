package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName

/**
 * A benefit sold in the market for benefit coins, known by its product name (its title, level and
 * description are the app's, benefits.BenefitInfo).
 */
data class MarketBenefit(
    @SerializedName("id") val id: String,
    @SerializedName("product_id") val productId: String,
    @SerializedName("type") val type: String,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("price") val price: Long,
    @SerializedName("image_url") val imageUrl: String? = null,
) {
    /** The benefits that the app knows by name (benefits.BenefitInfo); a strategy's description gets a note. */
    object SupportedBenefits {
        val STRATEGIES = setOf(
            "easy_fractal_reversal", "medium_moving_average_bollinger_bands", "fuji_strategy",
            "easy_awesome_rsi_strategy", "advanced_rsi_macd", "medium_roller_coaster_strategy",
            "medium_stochastic_rsi", "easy_drifter_strategy", "medium_atr_break_point_strategy",
            "advanced_psar_bollinger_bands_strategy", "easy_60_seconds", "heikin_ashi_strategy",
        )
    }
}
