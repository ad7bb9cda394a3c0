package com.lorremex.trading.data.rest.api.response

import com.google.gson.annotations.SerializedName as JsonName

data class Promo(@JsonName("type") val type: String,
    @JsonName("turnover") val turnover: Int,
    @JsonName("bonus") val bonus: Int
) {
    object Type {

        /**
         * Known value for type; type is a plain String, so other values can arrive.
         */
        const val RFT_TYPE = "rft"
    }
}
