/*
 * Holds fixed sample values for prediction-market UI: two market options at the 0 and 99 percent
 * extremes with short and long titles, an event header with a long title, two active positions and
 * two position-detail cards. Only eventSample depends on the clock; every other value is a
 * constant.
 */
package CalviRio

import com.lorremex.trading.data.types.ObmeRa
import PredictionMarketAssets.EmptyImage
import app.prediction.model.ActivePredictionPositionVO
import CalviRio.PredictionMarketCardVO as PredictionMarketCard
import CalviRio.PredictionEventHeaderVO as PredictionEventHeader
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds4
import java.util.concurrent.TimeUnit

internal object PredictionSampleData {

    private val shortOption = PredictionMarketCard(
        marketId = "1",
        title = "Short",
        probabilityPercent = 0
    )

    private val longOption = PredictionMarketCard(
        marketId = "2",
        title = "Really long title in title",
        probabilityPercent = 99
    )

    /**
     * endTimeMs is computed once, when the object is first initialised, as two hours after that
     * moment, and then stays fixed, so the remaining time shrinks as the app keeps running.
     */
    val eventSample = PredictionEventHeader(
        eventId = "event_id",
        imageData = EmptyImage(ResourceIds4.resId2131165937),
        title = "Really long title in title for example and test and more test",
        endTimeMs = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(2)
    )

    val options = listOf(shortOption, longOption)

    /**
     * Holds one NO and one YES position; the NO position sells at its price, while the YES one has
     * a sellPrice above its price.
     */
    val positions = listOf(
        ActivePredictionPositionVO(
            id = "no_position",
            positionOption = ObmeRa.PredictionPosition.Option.NO,
            contractsAmount = 2.3,
            price = 125,
            sellPrice = 125,
        ),
        ActivePredictionPositionVO(
            id = "yes_position",
            positionOption = ObmeRa.PredictionPosition.Option.YES,
            contractsAmount = 12.0,
            price = 1000,
            sellPrice = 1100,
        )
    )

    /**
     * Both cards share the same creation and closing times but differ in sign, amounts and profit;
     * both show the sell button, which is enabled on the first card and disabled on the second.
     */
    val markets = listOf(
        PositionDetailsCardVO(
            contractsAmount = 10.0,
            isPositive = false,
            amount = 500,
            sellPrice = 89,
            expectedProfit = 800,
            createdAtMs = 1_700_000_000_000,
            closesAtMs = 1_700_000_000_000 + 2 * 60 * 60 * 1000, // +2 hours
            isSellButtonVisible = true,
            isSellButtonEnabled = true
        ),
        PositionDetailsCardVO(
            contractsAmount = 2.5,
            isPositive = true,
            amount = 1000,
            sellPrice = 1100,
            expectedProfit = 300,
            createdAtMs = 1_700_000_000_000,
            closesAtMs = 1_700_000_000_000 + 2 * 60 * 60 * 1000,
            isSellButtonVisible = true,
            isSellButtonEnabled = false
        )
    )

}
