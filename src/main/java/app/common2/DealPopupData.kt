package app.common2

/**
 * A deals popup of the trading screen (deals, blitz deal or tournament deals): the deals of one
 * type that finished, their count and their summed amount and income, which
 * popup.deals.DealPopupMapper adds each deal to and writes out as the count's text and the income's
 * text in its colour; it glows when it is shown within a second of [timestamp], the time it was made.
 */
class DealPopupData(
    type: NotificationType,
    val assetName: String,
    liveTime: Long,
    val timestamp: Long = System.currentTimeMillis(),
    val glowEnabled: Boolean = true,
) : PopupData(
    popupType = type,
    priority = PopupData.Priority.MEDIUM,
    liveTime = liveTime,
) {
    var count: Int = 0
    var amount: Long = 0L
    var income: Long = 0L
    var amountText: String = ""
    var incomeText: String = ""
    var colorRes: Int = 0

    /** Won, as a deal is, when the income is more than the amount invested. */
    val isWin: Boolean
        get() = income > amount

    /** A text shown in place of the deals' count; none is set. */
    val customText: String = ""

    val hasCustomText: Boolean
        get() = customText.isNotEmpty()

    companion object {
        /** A blitz deal's popup stays the short time, as blitz deals are short. */
        fun blitzTimeout(): Long = TimeoutConfig.shortTimeout
    }
}
