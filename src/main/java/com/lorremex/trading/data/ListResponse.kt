package com.lorremex.trading.data

import com.google.gson.annotations.SerializedName as JsonFieldName

open class ListResponse<T> : Response() {
    /**
     * Read from the "data" JSON field; it starts as an empty list, not null.
     */
    @JsonFieldName("data")
    val data: List<T> = emptyList()
}
