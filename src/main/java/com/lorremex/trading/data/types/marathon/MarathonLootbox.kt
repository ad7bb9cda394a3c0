package com.lorremex.trading.data.types.marathon

import com.google.gson.annotations.SerializedName

/**
 * A lootbox of the marathon: bought with marathon score at its price, it holds one of its prizes.
 * Prizes are read and written by MarathonLootboxPrizeTypeAdapter.
 */
data class MarathonLootbox(
    @SerializedName("id") val id: String,
    @SerializedName("price") val price: Long,
    @SerializedName("prizes") val prizes: List<Prize>,
) {

    sealed class Prize {
        /**
         * The wire "unit" of the prize.
         */
        abstract val type: String

        data class DepositBonus(val percent: Int, override val type: String) : Prize()

        data class BenefitCoins(val amount: Long, override val type: String) : Prize()

        data class Rft(val usdSum: Long, override val type: String) : Prize()

        data class NoDepositBonus(val usdAmount: Long, override val type: String) : Prize()
    }
}
