package rewards

import cashback.ui.history.CashbackHistoryUIItem

/**
 * Sample rows of the cashback history for the cashback list's sample state: the first received,
 * the last expired.
 */
object CashbackRewardsCatalog {
    fun catalogHeader(): CashbackHistoryUIItem =
        CashbackHistoryUIItem.Item("4", "12.03", "$1.00", CashbackHistoryUIItem.Item.Status.RECEIVED)

    fun catalogFooter(): CashbackHistoryUIItem =
        CashbackHistoryUIItem.Item("5", "11.03", "$0.50", CashbackHistoryUIItem.Item.Status.EXPIRED)
}
