/*
 * Turns a DormeNoOffer into a DormeNoOfferVO with an icon, the asset name, question text and
 * agree/disagree buttons. Both public methods delegate to buildItem, and createDefaultItem passes
 * no option, so neither button starts selected.
 */
package app.syrivan

import app.dormeno.DormeNoOffer
import app.dormeno.DormeNoTimeframe as Timeframe
import app.dormeno.YesNo
import PredictionMarketAssets.AssetImageData
import com.lorremex.trading.R
import app.text.TextSource
import app.text.fromRes
import app.text.fromString
import com.lorremex.trading.data.types.deal.Trend
import javax.inject.Inject

class PredictionOfferMapper @Inject constructor() {

    private fun buildItem(
        dormeNoOffer: DormeNoOffer,
        dormeNoOption: YesNo?,
    ): DormeNoOfferVO {
        // The option picks the selected button: NO selects disagree, YES selects agree, and null
        // selects neither. Both buttons stay enabled either way.
        val isRedBackground = dormeNoOption == YesNo.NO
        val isGreenBackground = dormeNoOption == YesNo.YES

        // A missing icon url becomes an empty string rather than null.
        return DormeNoOfferVO(
            assetImageData = AssetImageData(dormeNoOffer.binAsset.icon.url.orEmpty()),
            assetTitle = fromString(dormeNoOffer.binAsset.name),
            question = textFor(dormeNoOffer),
            disagreeButton = DormeNoOfferVO.Button(isEnabled = true, isSelected = isRedBackground),
            agreeButton = DormeNoOfferVO.Button(isEnabled = true, isSelected = isGreenBackground)
        )
    }

    private fun textFor(dormeNoOffer: DormeNoOffer): TextSource {
        // Only a five-minute timeframe with a CALL or PUT trend has a question. Any other offer
        // makes error throw IllegalStateException, so callers may pass only those offers.
        return when {
            dormeNoOffer.dormeNoTimeframe == Timeframe.MINUTES_5 && dormeNoOffer.trend == Trend.CALL -> {
                fromRes(R.string.timeframe_minutes_5_call)
            }

            dormeNoOffer.dormeNoTimeframe == Timeframe.MINUTES_5 && dormeNoOffer.trend == Trend.PUT -> {
                fromRes(R.string.timeframe_minutes_5_put)
            }

            else -> error("Unsupported dormeNoOffer: $dormeNoOffer")
        }
    }

    fun createItem(
        dormeNoOffer: DormeNoOffer,
        dormeNoOption: YesNo?,
    ): DormeNoOfferVO {
        return buildItem(dormeNoOffer, dormeNoOption)
    }

    fun createDefaultItem(dormeNoOffer: DormeNoOffer): DormeNoOfferVO {
        return buildItem(dormeNoOffer, null)
    }
}
