/*
 * Closed set of three singleton actions that a handler can match exhaustively.
 */
package calleLio

internal sealed interface MarketBalanceAction {
    data object Resume : MarketBalanceAction
    data object RetryClick : MarketBalanceAction
    data object ItemClick : MarketBalanceAction
}
