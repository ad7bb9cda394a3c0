package com.lorremex.trading.data

import com.google.gson.annotations.SerializedName as JsonFieldName

open class SingleResponse<T : Any> : Response() {

    /**
     * Read from "data"; reading it before it is set throws UninitializedPropertyAccessException.
     */
    @JsonFieldName("data")
    lateinit var data: T
}
