/*
 * A response whose Gson-mapped "data" field holds a list, which starts out empty.
 */
package com.lorremex.trading.data

import com.google.gson.annotations.SerializedName

open class ListResponse<T> : Response() {
    @SerializedName("data")
    val data: List<T> = emptyList()
}
