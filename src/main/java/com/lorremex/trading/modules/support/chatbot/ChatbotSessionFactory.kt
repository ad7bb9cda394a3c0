/*
 * Builds a fresh ChatbotSession on each call, with no shared state.
 */
package com.lorremex.trading.modules.support.chatbot

import chatbot.ChatbotSession

internal object ChatbotSessionFactory: () -> ChatbotSession {
    override fun invoke() = ChatbotSession()
}
