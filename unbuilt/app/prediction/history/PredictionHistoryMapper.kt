/*
 * Converts a history-deals state into its UI state. map turns each deal into one DormeNoDealVO
 * list item, keeping the input order, and passes the payment flag through as deposit-button
 * visibility. Each deal gets an offer block built from its asset image, title and trend, and an
 * income colour resource picked from the sign of its income. Its other labels are copied over
 * unchanged. The class keeps no state, so repeated calls with the same input give equal results.
 */
package app.prediction.history

import app.compose.ext.Identifiable
import app.deals2.HistoryDeal
import app.syrivan.DormeNoOfferVO
import PredictionMarketAssets.AssetImageData
import BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE
import app.text.fromString
import com.lorremex.trading.data.types.deal.Trend
import dev.zacsweers.metro.Inject
import dormeno.DormeNoDealVO

@Inject
class PredictionHistoryMapper {

    private fun toHistoryItems(state: DormeNoHistoryDealsState): List<Identifiable> {
        return state.historyDealVos.map { historyDealVo -> toHistoryItem(historyDealVo) }
    }

    private fun toHistoryItem(historyDealVo: HistoryDeal): DormeNoDealVO {
        return DormeNoDealVO(
            dealId = historyDealVo.dealRemark,
            offer = toPredictionOffer(historyDealVo),
            amountLabel = historyDealVo.amount,
            incomeLabel = historyDealVo.formattedIncome,
            incomeTextColorRes = resolveIncomeStatus(historyDealVo.income),
            entryPriceLabel = historyDealVo.dealRate,
            exitPriceLabel = historyDealVo.closeRate,
            entryDateLabel = historyDealVo.dealEntryDate,
            exitDateLabel = historyDealVo.dealExitDate
        )
    }

    /**
     * Only strictly positive income counts as profit, so a break-even income of 0 gets the loss
     * colour, the same as any negative value.
     */
    private fun resolveIncomeStatus(income: Long): Int = when {
        income > 0 -> ResIdsGroupE.incomeProfit
        else -> ResIdsGroupE.incomeLoss
    }

    /**
     * A PUT trend activates the primary option and shows its bubble, and a CALL trend does the
     * same for the secondary option. Any other trend leaves both options inactive. The expiry
     * label is always null.
     */
    private fun toPredictionOffer(historyDealVo: HistoryDeal): DormeNoOfferVO =
        DormeNoOfferVO(
            assetImageModel = AssetImageData(historyDealVo.assetImage.url),
            assetTitle = fromString(historyDealVo.assetTitle),
            expiryLabel = null,
            primaryOption = DormeNoOfferVO.SelectionState(
                isActive = historyDealVo.trend == Trend.PUT,
                showBubble = historyDealVo.trend == Trend.PUT
            ),
            secondaryOption = DormeNoOfferVO.SelectionState(
                isActive = historyDealVo.trend == Trend.CALL,
                showBubble = historyDealVo.trend == Trend.CALL
            )
        )

    fun map(state: DormeNoHistoryDealsState): DormeNoHistoryDealsUiState =
        DormeNoHistoryDealsUiState(
            listItems = toHistoryItems(state = state),
            isDepositButtonVisible = state.isPaymentEnabled
        )
}
