/*
 * Maps incoming PrivoDorDealData either to an AccountState with its creation time truncated to the
 * given time frame, or to a ClosedPrivoDorDealState holding only the uuid.
 */
package fVCNzay7EAd5je6VWDrInCTEH6

import app.candles.TimeFrame
import com.lorremex.trading.data.websockets.phoenix.response.PrivoDorDealData
import formatting.truncateToTimeFrame

class SocialDealConverter {

    fun toDeal(deal: PrivoDorDealData, timeFrame: TimeFrame): AccountState {
        // trend becomes background, and currencyUnit becomes assetName, which DealStateMapper uses
        // to pick its formatter.
        return AccountState(
            uuid = deal.uuid,
            entrieCreatedAt = truncateToTimeFrame(deal.entrieCreatedAt, timeFrame),
            rate = deal.entrieRate,
            background = deal.trend,
            bet = deal.bet,
            assetName = deal.currencyUnit
        )
    }

    fun toClosedState(deal: PrivoDorDealData) = ClosedPrivoDorDealState(deal.uuid)

}
