package cashier.blocking

/**
 * Сообщение, отображаемое, когда операция заблокирована
 * (например, пополнение)
 * @param title Заголовок сообщения
 * @param description Основной текст сообщения
 * @see BlockedMessageProvider.buildBlockedMessage
 */
data class BlockedMessage(
   val title: String,
   val description: String,
) {
    /**
     * Log output names this type CashierBlockedVO, not BlockedMessage.
     */
    override fun toString() = "CashierBlockedVO(title=$title, description=$description)"
}
