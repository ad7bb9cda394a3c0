package com.lorremex.trading.data

import com.lorremex.trading.data.types.Error
import java.io.Serializable

open class Response : Serializable {
    /**
     * Starts false, so a response whose flag is never set reads as unsuccessful.
     */
    @JvmField
    var success: Boolean = false

    @JvmField
    val errors: List<Error> = emptyList()

    /**
     * Marks a type that can stand as the "data" of a response.
     */
    interface ResponseData : Serializable
}
