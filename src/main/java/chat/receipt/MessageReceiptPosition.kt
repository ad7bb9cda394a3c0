package chat.receipt

/**
 * Where a message receipt is drawn against its message; NONE draws no receipt.
 */
enum class MessageReceiptPosition {
    NONE,
}
