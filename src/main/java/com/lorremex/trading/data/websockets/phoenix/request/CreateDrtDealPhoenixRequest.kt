/*
 * Builds the outgoing "create" message on the "bo" topic for a deal by packing the constructor
 * values into a Gson payload with snake_case keys.
 */
package com.lorremex.trading.data.websockets.phoenix.request

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.types.deal.bin.OptionType

internal data class CreateDrtDealPhoenixRequest(
    val asset: String,
    val createdAt: Long,
    val expireAt: Long,
    val optionType: OptionType,
    val amount: Long,
    val accountType: String,
) : BaseTopicPhoenixRequest(
    event = EVENT_CREATE,
    topic = "bo"
) {
    /**
     * Fields are filled by position from init, so asset becomes ric and accountType becomes
     * deal_type; reordering either list would silently swap values of the same type.
     */
    private data class Payload(
        @SerializedName("ric") val ric: String,
        @SerializedName("created_at") val createdAt: Long,
        @SerializedName("expire_at") val expireAt: Long,
        @SerializedName("option_type") val optionType: OptionType,
        @SerializedName("amount") val amount: Long,
        @SerializedName("deal_type") val dealType: String,
    )

    /**
     * The cast holds only while payload is the Payload set in init; any other assigned type would
     * throw ClassCastException.
     */
    val ric: String
        get() = (payload as Payload).ric

    init {
        payload = Payload(asset, createdAt, expireAt, optionType, amount, accountType)
    }


    companion object {
        private const val EVENT_CREATE = "create"
    }
}
