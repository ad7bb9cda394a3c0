package predictions.sell.ui

import app.prediction.card.PredictionSellUiState
import app.predictions.ui.ActivePredictionDetailedPositionVO
import com.lorremex.trading.data.types.ObmeRa
import PredictionMarketAssets.EmptyImage
import java.util.concurrent.TimeUnit
import app.resources.Drawables
import com.lorremex.trading.R
import app.text.fromRes

/**
 * Sample data for prediction sell content.
 */
internal object PredictionSellSampleData {
    
    /**
     * The object is initialized once on first access. endTimeMs and closesAtMs therefore count down
     * from two hours at that moment.
     */
    val sampleMarket = PredictionSellUiState(
        endTimeMs = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(2),
        imageData = EmptyImage(Drawables.smile),
        eventTitle = "Event Title description",
        marketTitle = "Market Title description",
        positionVO = ActivePredictionDetailedPositionVO(
            id = "position_id",
            positionOption = ObmeRa.PredictionPosition.Option.YES,
            contractsAmount = 10.0,
            amount = 50000L,
            sellPrice = 8900L,
            payout = 80000L,
            profit = 30000L,
            createdAtMs = System.currentTimeMillis(),
            closesAtMs = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(2)
        ),
        contractsText = "10",
        confirmedQty = 10.0,
        income = 8900L,
        incomeDescription = fromRes(
            R.string.income,
        ),
        isSellButtonEnabled = true,
        isDealCreationInProgress = false
    )
}
