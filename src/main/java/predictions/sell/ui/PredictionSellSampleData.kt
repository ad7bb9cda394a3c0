package predictions.sell.ui

import app.prediction.card.PredictionSellUiState
import app.predictions.ui.ActivePredictionDetailedPositionVO
import com.lorremex.trading.data.types.ObmeRa
import image.ImageSource
import java.util.concurrent.TimeUnit
import app.resources.Drawables
import com.lorremex.trading.R.string as Strings
import textsource.stringSourceInvoke

/**
 * Sample data for prediction sell content.
 */
object PredictionSellSampleData {
    
    /**
     * The object is initialized once on first access. endTime and expiresAt therefore count down
     * from two hours at that moment.
     */
    val sampleMarket = PredictionSellUiState(
        endTime = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(2),
        marketImage = ImageSource(Drawables.smile),
        eventTitle = "Event Title description",
        marketTitle = "Market Title description",
        userPosition = ActivePredictionDetailedPositionVO(
            positionId = "position_id",
            position = ObmeRa.PredictionPosition.Option.YES,
            qty = 10.0,
            qtyScaled = 50000L,
            currentPriceScaled = 8900L,
            totalAmountScaled = 80000L,
            entryPriceScaled = 30000L,
            updatedAt = System.currentTimeMillis(),
            expiresAt = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(2)
        ),
        rawAmount = "10",
        dollarsAmount = 10.0,
        youGet = 8900L,
        swapOptionText = stringSourceInvoke(
            Strings.incomeLabel,
        ),
        unknownByAdminState = true,
        newPanelSelected = false
    )
}
