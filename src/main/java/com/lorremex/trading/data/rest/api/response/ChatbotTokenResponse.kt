package com.lorremex.trading.data.rest.api.response

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.SingleResponse

/**
 * A token that opens a chat-bot session.
 */
class ChatbotTokenResponse : SingleResponse<ChatbotTokenResponse.ChatbotToken>() {
    data class ChatbotToken(@SerializedName("token") val token: String)
}
