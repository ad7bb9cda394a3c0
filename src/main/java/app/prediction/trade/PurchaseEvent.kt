/*
 * Closed set of user inputs from a purchase screen: AmountChange carries the raw typed text, every
 * other event is a parameterless click.
 */
package app.prediction.trade

internal sealed interface PurchaseEvent {
    data object YesClick : PurchaseEvent

    data object NoClick : PurchaseEvent

    data class AmountChange(val amountText: String) : PurchaseEvent

    data object DepositClick : PurchaseEvent

    data object BuyClick : PurchaseEvent

    data object SwitchToRealAccountClick : PurchaseEvent
}
