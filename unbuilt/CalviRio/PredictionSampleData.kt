package CalviRio

import com.lorremex.trading.data.types.ObmeRa
import PredictionMarketAssets.EmptyImage
import app.prediction.model.PredictionPositionVO
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds4
import java.util.concurrent.TimeUnit

internal object PredictionSampleData {

    /**
     * The two options pair a short name with 0% and a long name with 99%.
     */
    private val shortOption = PredictionMarketCard(
        contractId = "1",
        name = "Short",
        probabilityPercentage = 0
    )

    private val longOption = PredictionMarketCard(
        contractId = "2",
        name = "Really long title in title",
        probabilityPercentage = 99
    )

    val eventSample = PredictionEventHeader(
        id = "event_id",
        image = EmptyImage(ResourceIds4.resId2131165937),
        title = "Really long title in title for example and test and more test",
        endsAt = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(2)
    )

    val options = listOf(shortOption, longOption)

    /**
     * The first position keeps average and sale price equal at 125; the second goes from 1000 to
     * 1100.
     */
    val positions = listOf(
        PredictionPositionVO(
            contractId = "no_position",
            position = ObmeRa.PredictionPosition.Option.NO,
            quantity = 2.3,
            averageTradePricePerShare = 125,
            currentSalePricePerShare = 125,
        ),
        PredictionPositionVO(
            contractId = "yes_position",
            position = ObmeRa.PredictionPosition.Option.YES,
            quantity = 12.0,
            averageTradePricePerShare = 1000,
            currentSalePricePerShare = 1100,
        )
    )

    val markets = listOf(
        PositionDetailsCardVO(
            quantity = 10.0,
            isInverted = false,
            averagePrice = 500,
            currentPrice = 89,
            netAmount = 800,
            marketStartMs = 1_700_000_000_000,
            endsAt = 1_700_000_000_000 + 2 * 60 * 60 * 1000, // +2 hours
            marketActive = true,
            isSellButtonEnabled = true
        ),
        PositionDetailsCardVO(
            quantity = 2.5,
            isInverted = true,
            averagePrice = 1000,
            currentPrice = 1100,
            netAmount = 300,
            marketStartMs = 1_700_000_000_000,
            endsAt = 1_700_000_000_000 + 2 * 60 * 60 * 1000,
            marketActive = true,
            isSellButtonEnabled = false
        )
    )

}
