package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName

/**
 * The verification status of the user's documents changed.
 */
data class DocVerificationChangedStatusEvent(
    @SerializedName("status") val status: String,
) : PhoenixData
