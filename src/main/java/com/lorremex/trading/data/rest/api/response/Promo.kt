/*
 * Gson-mapped promotion with a type string plus turnover and bonus integers.
 */
package com.lorremex.trading.data.rest.api.response

import com.google.gson.annotations.SerializedName

data class Promo(@SerializedName("type") val type: String,
    @SerializedName("turnover") val turnover: Int,
    @SerializedName("bonus") val bonus: Int
) {
    /**
     * Known values for comparing against the type field.
     */
    object Type {

        const val RFT_TYPE = "rft"
    }
}
