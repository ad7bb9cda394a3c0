/*
 * A prize amount and the unit string it is counted in.
 */
package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName

data class ChampionshipCompetitionPrize(@SerializedName("value") val value: Long,
                                        @SerializedName("unit") val unit: String) {

    /**
     * DOLLAR is the literal dollar sign.
     */
    object Unit {
        const val RFT = "rft"
        const val DOLLAR = "$"
    }
}
