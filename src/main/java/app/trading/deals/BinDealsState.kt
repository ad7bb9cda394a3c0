/*
 * Sealed parent of the deal states that BinDealsViewModel emits on stateFlow.
 */
package app.trading.deals

sealed interface BinDealsState
