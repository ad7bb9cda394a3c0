package com.lorremex.trading.data

import com.google.gson.annotations.SerializedName

/**
 * A response whose "data" is one BaseResponse.BaseData item, the single-item counterpart of
 * BaseListResponse.
 */
open class BaseSingleResponse<T : BaseResponse.BaseData> : BaseResponse() {

    @SerializedName("data")
    var data: T? = null
        private set
}
