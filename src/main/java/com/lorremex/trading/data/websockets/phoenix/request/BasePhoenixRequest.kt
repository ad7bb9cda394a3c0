package com.lorremex.trading.data.websockets.phoenix.request

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.io.Serializable
import java.util.concurrent.atomic.AtomicLong

open class BasePhoenixRequest(

    @JsonFieldName("event")
    protected val event: String

) : Serializable {

    companion object {
        /**
         * Shared by every request in the process, so each instance gets a distinct, increasing ref
         * starting at 1.
         */
        private val globalRef = AtomicLong(0)
    }

    @JsonFieldName("ref")
    val ref: Long = globalRef.addAndGet(1)

    @JsonFieldName("payload")
    protected var payload: Any = Object()

}
