/*
 * Holds the loaded history deals and whether payments are enabled, before they are mapped.
 */
package app.prediction.history

import app.deals2.HistoryDealVo as HistoryDeal

data class DormeNoHistoryDealsState(
    val historyDealVos: List<HistoryDeal>,
    val isPaymentEnabled: Boolean
)
