/*
 * A response with a single Gson-mapped "data" object; reading data before it is set throws
 * UninitializedPropertyAccessException.
 */
package com.lorremex.trading.data

import com.google.gson.annotations.SerializedName

open class SingleResponse<T : Any> : Response() {

    @SerializedName("data")
    lateinit var data: T
}
