/*
 * Generic response that adds a list of items under the "data" key, starting as an empty list.
 */
package com.lorremex.trading.data

import com.google.gson.annotations.SerializedName

open class BaseListResponse<T> : BaseResponse()
        where T : BaseResponse.BaseData {

    @SerializedName("data")
    val data: List<T> = listOf()
}
