/*
 * Payload-free events the cashback item can receive: click, retry click and resume.
 */
package cashback.item

sealed interface CashbackItemEvent {
    data object Click : CashbackItemEvent
    data object RetryClick : CashbackItemEvent
    data object Resume : CashbackItemEvent
}
