/*
 * Closes an open CFD deal by uuid. It looks the deal up among the CFD deals held by the deals
 * manager and, if one matches, sends a close request carrying that uuid over the deals socket.
 */
package Fc5T0FeN4yead6kFCgXSHOmg3v

import com.lorremex.trading.data.types.deal.CfdDeal
import com.lorremex.trading.data.types.deal.Deal
import com.lorremex.trading.data.types.deal.TradingType
import com.lorremex.trading.data.websockets.phoenix.request.CloseCfdDealPhoenixRequest
import trading.deals.DealsManager
import trading.deals.DealsSocketInteractor

class CfdDealCloser(
    private val dealsManager: DealsManager,
    private val dealsSocketInteractor: DealsSocketInteractor
) {

    fun closeDeal(uuid: String) {
        val deal = findCfdDeal(uuid)
            ?: return
        val request = buildCloseRequest(deal)

        dealsSocketInteractor.send(request)
    }

    private fun buildCloseRequest(deal: Deal): CloseCfdDealPhoenixRequest {
        return CloseCfdDealPhoenixRequest(deal.uuid)
    }

    private fun findCfdDeal(uuid: String): CfdDeal? {
        val deals = dealsManager.getDeals<Deal>(TradingType.CFD, "nonric")
        // The cast inside find expects every deal in this CFD list to be a CfdDeal.
        return deals.find { (it as CfdDeal).uuid == uuid } as CfdDeal?
    }
}
