/*
 * Holds an error reply that carries a single reason string, a list of Error values, or neither.
 */
package com.lorremex.trading.data.websockets.phoenix.response

import com.lorremex.trading.data.types.Error
import com.google.gson.annotations.SerializedName

class ReplyErrorPhoenixResponse(
    @SerializedName("reason") val reason: String? = null,
    @SerializedName("reasons") val reasons: List<Error>? = null
) : PhoenixData {

    override fun toString(): String {
        // Prefers the list, one Error per line. Without a list it falls back to reason, which
        // prints as null when both are missing.
        return reasons?.joinToString("\n", transform = Error::toString) ?: reason.toString()
    }
}
