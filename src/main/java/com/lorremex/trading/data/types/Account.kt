/*
 * Gson-mapped account snapshot, also passed around as PhoenixData, holding the balance with its
 * version, the account type and an optional relation.
 */
package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.websockets.phoenix.response.PhoenixData

data class Account(
    @field:SerializedName("balance")
    val balance: Long,
    @field:SerializedName("currency")
    val currency: String?,
    @field:SerializedName("account_type")
    val accountType: String,
    @field:SerializedName("balance_version")
    val balanceVersion: Long,
    @field:SerializedName("relation")
    val relation: Relation?,
) : PhoenixData {
    /**
     * Relation id, which accountId appends for tournament accounts.
     */
    data class Relation(
        @field:SerializedName("id")
        val id: Long,
    )

    /**
     * Type strings compared against accountType.
     */
    object Type {
        const val REAL = "real"
        const val DEMO = "demo"
        const val TOURNAMENT = "tournament"

        /**
         * All three known type strings.
         */
        val ALL = setOf(DEMO, REAL, TOURNAMENT)
    }
}
