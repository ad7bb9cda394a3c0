package transactionalert

/** Which help-center article a processing transaction's alert offers: deposits' or withdrawals'. */
enum class TransactionAlertType {
    DEPOSIT,
    WITHDRAW,
}
