/*
 * Open base class whose batch_key value Gson writes through reflection, while callers can only
 * read it.
 */
package com.lorremex.trading.data.rest.api.response

import com.google.gson.annotations.SerializedName

open class BatchedDataResponse {
    @field:SerializedName("batch_key")
    var batchKey: String? = null
        private set
}
