package com.lorremex.trading.data.rest.api.response

import com.google.gson.annotations.SerializedName as Vz89vpo8YqJi1A0Ge5aKgE8f

open class BatchedDataResponse {
    @field:Vz89vpo8YqJi1A0Ge5aKgE8f("batch_key")
    var batchKey: String? = null
        /**
         * The private setter leaves batchKey read-only outside this class, including in
         * subclasses; null until filled.
         */
        private set
}
