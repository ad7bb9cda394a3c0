package app.chatbot

import app.cookies.TradingApiServices
import net.ellazo.client.await

/**
 * The token that names the signed-in user to the support chat (`chatbot/v2/generate_token`), a fresh
 * one on every call. Request failures reach the caller as thrown exceptions.
 */
class ChatbotTokenUseCase(private val apiServiceProvider: TradingApiServices) {

    suspend fun fetchToken(): String = apiServiceProvider.tradingApi.generateChatbotToken().await().data.token
}
