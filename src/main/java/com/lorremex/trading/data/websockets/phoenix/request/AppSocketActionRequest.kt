/*
 * Open base request that Gson serializes with a single "action" field.
 */
package com.lorremex.trading.data.websockets.phoenix.request

import com.google.gson.annotations.SerializedName

open class AppSocketActionRequest(

    @SerializedName("action")
    val action: String

)
