package com.lorremex.trading.data

/**
 * A response that carries only the success flag and the errors.
 */
open class EmptyResponse : Response()
