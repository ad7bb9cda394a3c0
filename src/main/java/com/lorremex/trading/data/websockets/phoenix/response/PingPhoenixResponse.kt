/*
 * Wraps a single Date that Gson parses from the "now" JSON key.
 */
package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName
import java.util.Date

class PingPhoenixResponse(
    @SerializedName("now") val now: Date
) : PhoenixData
