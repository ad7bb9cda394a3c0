package com.lorremex.trading.data.rest.api.response

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.SingleResponse

/**
 * A one-time nonce for a Play Integrity attestation.
 */
class NonceResponse : SingleResponse<NonceResponse.Nonce>() {
    data class Nonce(@SerializedName("nonce") val nonce: String)
}
