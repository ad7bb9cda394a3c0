package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName as JsonFieldName
import com.lorremex.trading.data.websockets.phoenix.response.PhoenixData

data class Account(
    @field:JsonFieldName("balance")
    val balance: Long,
    @field:JsonFieldName("currency")
    val currency: String?,
    @field:JsonFieldName("account_type")
    val accountType: String,
    @field:JsonFieldName("balance_version")
    val balanceVersion: Long,
    @field:JsonFieldName("relation")
    val relation: Relation?,
) : PhoenixData {
    /**
     * accountId needs this id when accountType is tournament, and throws if it is null.
     */
    data class Relation(
        @field:JsonFieldName("id")
        val id: Long,
    )

    /**
     * Known accountType values; ALL gathers all three in one set.
     */
    object Type {
        const val REAL = "real"
        const val DEMO = "demo"
        const val TOURNAMENT = "tournament"

        val ALL = setOf(DEMO, REAL, TOURNAMENT)
    }
}
