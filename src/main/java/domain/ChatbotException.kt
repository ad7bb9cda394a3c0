package domain

/** The chatbot's meta fields could not be loaded (the chat token's request failed). */
class ChatbotException(cause: Throwable) : Exception(cause)
