/*
 * Adds a topic to the base Phoenix request and passes event straight up.
 */
package com.lorremex.trading.data.websockets.phoenix.request

open class BaseTopicPhoenixRequest(

    event: String,

    protected val topic: String

) : BasePhoenixRequest(event)
