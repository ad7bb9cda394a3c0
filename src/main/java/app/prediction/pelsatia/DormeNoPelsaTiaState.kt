/*
 * Holds a list of ActiveBinDealVo items together with the isPaymentEnabled flag.
 */
package app.prediction.pelsatia

import app.deals2.ActiveBinDealVo

internal data class DormeNoPelsaTiaState(
    val activeBinDealVOs: List<ActiveBinDealVo>, val isPaymentEnabled: Boolean
)
