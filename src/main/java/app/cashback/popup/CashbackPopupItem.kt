package app.cashback.popup

/**
 * What the cashback popup of the trading screen shows: the text that tells the cashback earned.
 */
data class CashbackPopupItem(
    val popupText: String,
)
