/*
 * Defines a closed set of four singleton events: two lifecycle events and two button clicks.
 */
package app.prediction.pelsatia

sealed interface PelsaTiaEvent {
    data object Pause : PelsaTiaEvent
    data object Resume : PelsaTiaEvent
    data object RetryClick : PelsaTiaEvent
    data object DepositClick : PelsaTiaEvent
}
