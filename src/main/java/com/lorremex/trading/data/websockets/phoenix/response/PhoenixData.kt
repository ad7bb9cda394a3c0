/*
 * Marker interface with no members, implemented by every response type shown here.
 */
package com.lorremex.trading.data.websockets.phoenix.response

interface PhoenixData
