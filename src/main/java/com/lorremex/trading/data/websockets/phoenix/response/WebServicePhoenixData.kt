/*
 * Empty open base class that every shown payload type extends.
 */
package com.lorremex.trading.data.websockets.phoenix.response

open class WebServicePhoenixData
