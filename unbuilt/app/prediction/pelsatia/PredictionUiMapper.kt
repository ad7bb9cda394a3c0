/*
 * Converts a PredictionPelsaTiaState into the screen's UI state. Each item becomes one
 * DormeNoDealVO row, and the payment flag becomes deposit-button visibility. Private extension
 * functions build each row's offer selection, payout point and formatted amount from its deal.
 */
package app.prediction.pelsatia

import app.deals2.ActiveBinDealVo
import com.lorremex.trading.data.types.deal.Trend
import app.money.MoneyFormatter
import PredictionMarketAssets.AssetImageData
import javax.inject.Inject
import app.compose.ext.Identifiable
import dormeno.DormeNoDealVO
import app.syrivan.DormeNoOfferVO
import resources.R
import textsource.textSource

class PredictionUiMapper @Inject constructor(
    private val moneyFormatter: MoneyFormatter,
) {

    /**
     * The mock side is marked selected and animated only for PUT deals, and the real side only for
     * CALL deals.
     */
    private fun ActiveBinDealVo.toOfferVo(): DormeNoOfferVO {
        return DormeNoOfferVO(
            assetImageUrl = AssetImageData(assetImageRequest.url),
            rotationAngleTrend = rotationAngleTrend.textSource,
            canSell = null,
            mock = DormeNoOfferVO.Selected(
                isSelected = trend == Trend.PUT,
                withAnimation = trend == Trend.PUT
            ),
            real = DormeNoOfferVO.Selected(
                isSelected = trend == Trend.CALL,
                withAnimation = trend == Trend.CALL
            )
        )
    }

    /**
     * Investments are divided by 100, so 250 gives x = 2.5; state passes through unchanged as y.
     */
    private fun ActiveBinDealVo.toPayoutPoint() = DormeNoDealVO.PayoutPoint(
        x = investments / 100f,
        y = state
    )

    /**
     * This builds one deal row per item, keeping their order. The positional arguments must follow
     * DormeNoDealVO's parameter order.
     */
    private fun PredictionPelsaTiaState.mapItems(): List<Identifiable> = items.map { bin ->
        DormeNoDealVO(
            bin.timeToEnd,
            bin.toOfferVo(),
            bin.openRate,
            moneyFormatter.formatTugrikCode(bin.amount),
            R.drawable.asset_square,
            bin.displayedId,
            null,
            bin.colorTrend,
            null,
            bin.toPayoutPoint()
        )
    }

    /**
     * Uses state.isPaymentEnabled directly as the deposit button's visibility.
     */
    fun mapState(state: PredictionPelsaTiaState): DormeNoPelsaTiaUiState {
        return DormeNoPelsaTiaUiState(
            listItems = state.mapItems(),
            isDepositButtonVisible = state.isPaymentEnabled
        )
    }
}
