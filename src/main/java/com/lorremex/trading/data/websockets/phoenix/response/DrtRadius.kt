package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName

/**
 * The current range radius of a DRT asset, with its rates' precision, streamed on the range topic for every ric.
 */
data class DrtRadius(
    @SerializedName("ric") val ric: String,
    @SerializedName("radius") val radius: Double,
    /** The digits that the range's rates show. */
    @SerializedName("precision") val precision: Int,
) : PhoenixData
