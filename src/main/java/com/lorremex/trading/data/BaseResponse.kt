/*
 * Serializable base for server responses, holding a success flag that starts false and an error
 * list that starts empty. BaseData extends WebServicePhoenixData, so list items also count as
 * payload data.
 */
package com.lorremex.trading.data

import com.lorremex.trading.data.types.Error
import com.lorremex.trading.data.websockets.phoenix.response.WebServicePhoenixData

import java.io.Serializable

open class BaseResponse : Serializable {

    @JvmField
    var success: Boolean = false

    @JvmField
    val errors: List<Error> = listOf()

    open class BaseData : WebServicePhoenixData()
}
