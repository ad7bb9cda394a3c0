/*
 * Response wrapper with an optional data payload that callers can only read.
 */
package com.lorremex.trading.data

import com.google.gson.annotations.SerializedName

open class NullableSingleResponse<T : Response.ResponseData> : Response() {

    @SerializedName("data")
    var data: T? = null
        private set
}
