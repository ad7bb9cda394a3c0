package com.lorremex.trading.data.types.lottery

import com.google.gson.annotations.SerializedName

/**
 * A reward of a lottery draw; the main prize is shown apart from the others.
 */
data class LotteryReward(
    @field:SerializedName("name") val name: String,
    @field:SerializedName("amount") val amount: Long,
    @field:SerializedName("image_url") val imageUrl: String? = null,
    @field:SerializedName("main_prize") val isMainPrize: Boolean = false,
)
