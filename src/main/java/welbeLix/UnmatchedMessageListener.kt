/*
 * Receives parsed socket messages that carry no ref to route by.
 */
package welbeLix

import com.lorremex.trading.data.websockets.phoenix.response.BasePhoenixResponse

fun interface UnmatchedMessageListener {
    fun onUnmatchedMessage(response: BasePhoenixResponse)
}
