/*
 * Carries a position card's values: Long amounts and prices, millisecond timestamps, and the sell
 * button's visibility and enabled flags.
 */
package CalviRio

data class PositionDetailsCardVO(
    val contractsAmount: Double,
    val isPositive: Boolean,
    val amount: Long,
    val sellPrice: Long,
    val expectedProfit: Long,
    val createdAtMs: Long,
    val closesAtMs: Long,
    val isSellButtonVisible: Boolean,
    val isSellButtonEnabled: Boolean
)
