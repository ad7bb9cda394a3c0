/*
 * Base Phoenix message with an event, a ref and a payload that subclasses assign.
 */
package com.lorremex.trading.data.websockets.phoenix.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.concurrent.atomic.AtomicLong

open class BasePhoenixRequest(

    @SerializedName("event")
    protected val event: String

) : Serializable {

    companion object {
        private val globalRef = AtomicLong(0)
    }

    /**
     * Each instance takes the next value of a process-wide counter, starting at 1.
     */
    @SerializedName("ref")
    val ref: Long = globalRef.addAndGet(1)

    @SerializedName("payload")
    protected var payload: Any = Object()

}
