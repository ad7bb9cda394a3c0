package com.lorremex.trading.data.websockets.phoenix.request

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Open base for socket actions; the action name is serialized as "action".
 */
open class AppSocketActionRequest(

    @JsonFieldName("action")
    val action: String

)
