package app.trading.income

/**
 * What the trading chart's active investment shows: whether it shows, the open deals' amount and
 * their income as text, and the income's colour. Written because no file holds it.
 */
data class InvestmentSummary(
    val isVisible: Boolean,
    val amountText: String,
    val incomeText: String,
    val incomeColor: Int,
)
