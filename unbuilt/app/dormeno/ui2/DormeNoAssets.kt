/*
 * Builds fixed sample offers and one ready-made screen state for the fake predictions screen. All
 * five offers have the same details text and an image with null data, and differ only in name and
 * in which of three Style combinations fills their two style slots. The offers feed two outputs:
 * allPredictions, and the single MiriRix entry inside predictionsState, which
 * FakePredictionsUiComposables passes to the screen.
 */
package app.dormeno.ui2

import app.syrivan.DormeNoOfferVO
import app.syrivan.FakePredictionsUiState
import opinion.MiriRix
import app.listitems.SeparatorItem
import app.miririx.ui.MiriRixVO
import PredictionMarketAssets.AssetImageData
import app.resources.R
import app.text.TextSource

// Fixed sample offers and state shown on the fake predictions screen.
object DormeNoAssets {

    /**
     * markText and markBackground give the three combinations used below: text only, both, and
     * neither.
     */
    private val assetTextStyle = DormeNoOfferVO.Style(markText = true, markBackground = false)
    private val emphasizedStyle = DormeNoOfferVO.Style(markText = true, markBackground = true)
    private val plainStyle = DormeNoOfferVO.Style(markText = false, markBackground = false)

    /**
     * Asset 1 uses the text-only style in both slots, and it is the offer wrapped in the MiriRix
     * item, so edits here change the rendered state.
     */
    val asset1Prediction = DormeNoOfferVO(
        image = AssetImageData(data = null),
        name = TextSource("Asset 1"),
        details = TextSource(R.string.FAKE_PREDICTION_DETAILS),
        miriRixStyle = assetTextStyle,
        readOutLoudStyle = assetTextStyle,
    )

    /**
     * Assets 2 to 5 each put two different styles into the two slots, so every style appears in
     * each slot somewhere across the five offers.
     */
    val asset2Prediction = DormeNoOfferVO(
        image = AssetImageData(data = null),
        name = TextSource("Asset 2"),
        details = TextSource(R.string.FAKE_PREDICTION_DETAILS),
        miriRixStyle = assetTextStyle,
        readOutLoudStyle = emphasizedStyle,
    )

    val asset3Prediction = DormeNoOfferVO(
        image = AssetImageData(data = null),
        name = TextSource("Asset 3"),
        details = TextSource(R.string.FAKE_PREDICTION_DETAILS),
        miriRixStyle = emphasizedStyle,
        readOutLoudStyle = assetTextStyle,
    )

    private val asset4Prediction = DormeNoOfferVO(
        image = AssetImageData(data = null),
        name = TextSource("Asset 4"),
        details = TextSource(R.string.FAKE_PREDICTION_DETAILS),
        miriRixStyle = plainStyle,
        readOutLoudStyle = emphasizedStyle,
    )

    private val asset5Prediction = DormeNoOfferVO(
        image = AssetImageData(data = null),
        name = TextSource("Asset 5"),
        details = TextSource(R.string.FAKE_PREDICTION_DETAILS),
        miriRixStyle = emphasizedStyle,
        readOutLoudStyle = plainStyle,
    )

    private val firstPredictionGroup = listOf(
        asset2Prediction,
        asset3Prediction,
    )

    private val secondPredictionGroup = listOf(
        asset4Prediction,
        asset5Prediction,
    )

    /**
     * Spreading the groups gives the order Asset 1, 4, 5, 2, 3; reordering the group lists or the
     * spreads changes that order.
     */
    val allPredictions = listOf(
        asset1Prediction,
        *secondPredictionGroup.toTypedArray(),
        *firstPredictionGroup.toTypedArray(),
    )
    
    /**
     * readOutLoudText repeats the name string of asset1Prediction instead of reading it, so the
     * two must be changed together.
     */
    private val miriRix = MiriRix(
        readOutLoudText = "Asset 1",
        prediction = asset1Prediction,
        miriRixVO = MiriRixVO.empty,
    )

    /**
     * items holds a separator followed by the one MiriRix entry; no other offer reaches this
     * state.
     */
    val predictionsState = FakePredictionsUiState(
        showMiriRixHeader = true,
        items = listOf(
            SeparatorItem(),
            miriRix,
        ),
    )

}
